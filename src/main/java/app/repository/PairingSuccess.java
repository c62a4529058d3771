/*
 * SyncState variant for a successful pairing. It holds a code, an optional expiry string and a
 * lifetime in seconds, and all three fields take part in equality, hash and text.
 */
package app.repository;

import app.download.DownloadFormatter;
import kotlin.jvm.internal.Intrinsics;

public final class PairingSuccess extends SyncState {
    public final String code;
    public final String expiresAt;
    public final int ttlSeconds;

    public PairingSuccess(String code, String expiresAt, int ttlSeconds) {
        super();
        // The code must be non-null; expiresAt may be null.
        Intrinsics.checkNotNullParameter(code, "code");
        this.code = code;
        this.expiresAt = expiresAt;
        this.ttlSeconds = ttlSeconds;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PairingSuccess)) return false;
        PairingSuccess success = (PairingSuccess) other;
        if (!Intrinsics.areEqual(this.code, success.code)) return false;
        if (!Intrinsics.areEqual(this.expiresAt, success.expiresAt)) return false;
        return this.ttlSeconds == success.ttlSeconds;
    }

    public final int hashCode() {
        String str = this.expiresAt;
        // The hash is (code hash × 31 + expiresAt hash, or 0 when null) × 31 + ttlSeconds. For
        // example, code hash 1, a null expiry and ttl 60 give (31 + 0) × 31 + 60 = 1021.
        return Integer.hashCode(this.ttlSeconds) + ((this.code.hashCode() * 31) + (str == null ? 0 : str.hashCode())) * 31;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Success(code=");
        sb.append(this.code);
        sb.append(", expiresAt=");
        sb.append(this.expiresAt);
        sb.append(", ttlSeconds=");
        // The final number and closing parenthesis are appended by DownloadFormatter.appendInt.
        return DownloadFormatter.appendInt(sb, this.ttlSeconds, ")");
    }
}
