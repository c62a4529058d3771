/*
 * Immutable value that pairs a Bitmap, which may be null, with a duration in milliseconds, and
 * bases equality, hashing and toString on both fields.
 */
package app.recordings;

import android.graphics.Bitmap;
import kotlin.jvm.internal.Intrinsics;

/** A recording's thumbnail and duration. */
public final class RecordingMeta {
    public final Bitmap bitmap;
    public final long durationMs;

    /**
     * The duration comes first in the arguments, although the fields are declared bitmap first.
     */
    public RecordingMeta(long durationMs, Bitmap bitmap) {
        this.bitmap = bitmap;
        this.durationMs = durationMs;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RecordingMeta)) {
            return false;
        }
        RecordingMeta other = (RecordingMeta) o;
        if (!Intrinsics.areEqual(bitmap, other.bitmap)) {
            return false;
        }
        return durationMs == other.durationMs;
    }

    @Override
    public final int hashCode() {
        // A null bitmap hashes as 0, so a null bitmap with durationMs 1000 gives 0 * 31 + 1000 =
        // 1000.
        int result = (bitmap == null ? 0 : bitmap.hashCode()) * 31;
        return Long.hashCode(durationMs) + result;
    }

    @Override
    public final String toString() {
        return "RecordingMeta(bitmap=" + bitmap + ", durationMs=" + durationMs + ")";
    }
}
