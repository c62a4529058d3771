package app.recordings;

import app.download.LiveProgress;
import com.beltaro.tv.download.DownloadItem;
import kotlin.jvm.internal.Intrinsics;

/**
 * One row in the download list: the download plus its live progress, its
 * waiting text and whether it belongs to another playlist.
 */
public final class DownloadRow {
    public final DownloadItem item;
    public final LiveProgress liveSource;  // null = no in-memory progress for this id
    public final String waiting;            // null when there is no waiting text
    public final boolean otherPlaylist;

    public DownloadRow(DownloadItem item, LiveProgress liveSource, String waiting, boolean otherPlaylist) {
        this.item = item;
        this.liveSource = liveSource;
        this.waiting = waiting;
        this.otherPlaylist = otherPlaylist;
    }

    /**
     * Two rows are equal only when all four fields match; liveSource and waiting may both be null.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DownloadRow)) {
            return false;
        }
        DownloadRow other = (DownloadRow) o;
        if (!Intrinsics.areEqual(item, other.item)) {
            return false;
        }
        if (!Intrinsics.areEqual(liveSource, other.liveSource)) {
            return false;
        }
        if (!Intrinsics.areEqual(waiting, other.waiting)) {
            return false;
        }
        return otherPlaylist == other.otherPlaylist;
    }

    @Override
    public final int hashCode() {
        // Combines the same four fields that equals compares, so equal rows hash alike. item is
        // dereferenced directly and must not be null; liveSource and waiting count as 0 when null.
        int result = item.hashCode() * 31;
        result = (result + (liveSource == null ? 0 : liveSource.hashCode())) * 31;
        result = (result + (waiting != null ? waiting.hashCode() : 0)) * 31;
        return Boolean.hashCode(otherPlaylist) + result;
    }

    @Override
    public final String toString() {
        return "DownloadRow(item=" + item + ", live=" + liveSource + ", waiting=" + waiting + ", otherPlaylist=" + otherPlaylist + ")";
    }
}
