/*
 * Immutable value that pairs the ips list with an expiresAt time; equality, hashing and text are
 * all built from both fields.
 */
package app.playlist;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class CachedEntry {

    public final List ips;
    public final long expiresAt;

    public CachedEntry(List ips, long expiresAt) {
        this.ips = ips;
        this.expiresAt = expiresAt;
    }

    /**
     * Equal when both ips lists are equal by Intrinsics.areEqual, which also counts two nulls as
     * equal, and expiresAt matches exactly.
     */
    public final boolean equals(Object obj) {
        if(this != obj)
        {
            if(!(obj instanceof CachedEntry))
            {
                return false;
            }
            obj = (CachedEntry)obj;
            if(!Intrinsics.areEqual(ips, ((CachedEntry) (obj)).ips) || expiresAt != ((CachedEntry) (obj)).expiresAt)
            {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // Throws NullPointerException if ips is null. The hash is the ips hash times 31 plus the
        // long hash of expiresAt.
        return Long.hashCode(expiresAt) + ips.hashCode() * 31;
    }

    public final String toString() {
        StringBuilder stringbuilder = new StringBuilder("CachedEntry(ips=");
        stringbuilder.append(ips);
        stringbuilder.append(", expiresAt=");
        stringbuilder.append(expiresAt);
        stringbuilder.append(")");
        return stringbuilder.toString();
    }
}
