/*
 * Immutable value describing one active download, with value equality, a readable string and a
 * whole-number percentage derived from the bytes and total.
 */
package app.download;

import app.ui.ChipPicker;

import kotlin.jvm.internal.Intrinsics;

/**
 * Live progress snapshot of an active download — bytes downloaded vs the
 * known/estimated total.
 *
 * [note] is an optional short status string.
 */
public final class LiveProgress {
    public final String id;
    public final String title;
    public final long bytes;
    public final long total;
    public final long speedBps;
    public final String note;

    /**
     * Bit 0x10 of mask forces speedBps to 0 and bit 0x20 forces note to null, whatever was passed.
     * For example, mask 0x30 gives speed 0 and no note; other bits have no effect.
     */
    public LiveProgress(String id, String title, long bytes, long total, long speedBps, String note, int mask) {
        if ((mask & 0x10) != 0) speedBps = 0L;
        if ((mask & 0x20) != 0) note = null;
        this.id = id;
        this.title = title;
        this.bytes = bytes;
        this.total = total;
        this.speedBps = speedBps;
        this.note = note;
    }

    /** The names the download notification and lists read: downloaded and total bytes, speed. */
    public final long getDownloadedBytes() {
        return bytes;
    }

    public final long getTotalBytes() {
        return total;
    }

    public final long getBytesPerSecond() {
        return speedBps;
    }

    public final String getTitle() {
        return title;
    }

    public final String getId() {
        return id;
    }

    /** The callers' name for progressPercent. */
    public final int percent() {
        return progressPercent();
    }

    /**
     * With a total of zero or less the result is 0. Otherwise integer division gives, for example,
     * 750 of 1000 as 75, and 1500 of 1000 as 150 before ChipPicker.clamp is applied with bounds 0
     * and 100.
     */
    public final int progressPercent() {
        if (total > 0L) {
            long p = bytes * 100L / total;
            return ChipPicker.clamp((int) p, 0, 100);
        }
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LiveProgress)) return false;
        LiveProgress o = (LiveProgress) other;
        if (!Intrinsics.areEqual(id, o.id)) return false;
        if (!Intrinsics.areEqual(title, o.title)) return false;
        if (bytes != o.bytes) return false;
        if (total != o.total) return false;
        if (speedBps != o.speedBps) return false;
        if (!Intrinsics.areEqual(note, o.note)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // id and title are hashed without a null check, while equals accepts nulls; a null note
        // hashes like an empty string.
        int h = id.hashCode();
        int r = title.hashCode() + (h * 31);
        int r2 = Long.hashCode(bytes) + (r * 31);
        int r3 = Long.hashCode(total) + (r2 * 31);
        int r4 = Long.hashCode(speedBps) + (r3 * 31);
        String n = note;
        if (n == null) n = "";
        return n.hashCode() + (r4 * 31);
    }

    @Override
    public final String toString() {
        return "Live(id=" + id + ", title=" + title + ", bytes=" + bytes
                + ", total=" + total + ", speedBps=" + speedBps + ", note=" + note + ")";
    }
}
