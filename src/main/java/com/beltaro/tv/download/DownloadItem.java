/*
 * Holds one download as an immutable value: what is being fetched (ids, titles, series position,
 * poster and source URL, file extension, provider token, adult flag), where it is stored, its
 * status text, its byte counts and its timestamps. The primary constructor rejects null for the
 * required strings and stores each argument as given. The mask constructor builds a new entry with
 * defaults, and copy replaces only the storage, status, progress, error and ordering fields of an
 * existing item; both go through the primary constructor. Progress, completion and state are
 * worked out from the fields when read, and equals, hashCode and toString cover every field.
 */
package com.beltaro.tv.download;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

/**
 * Every field is final, so a status or progress change means building a new item, usually through
 * copy.
 */
public final class DownloadItem {
    /**
     * getAdult and isRestricted both return this field, and copy always carries it over unchanged.
     */
    public final boolean adult;
    public final long completedAt;
    /**
     * The mask constructor sets this from System.currentTimeMillis, and copy always takes it from
     * the source item, so it keeps the time the item was first built.
     */
    public final long createdAt;
    public final long downloadedBytes;
    public final String fileExtension;
    /**
     * Nullable, like season; both become null when the mask constructor's 0x80 or 0x40 bit is set,
     * and hashCode counts a null as 0.
     */
    public final Integer episode;
    public final String downloadId;
    public final String mediaKind;
    /**
     * The mask constructor always sets this to null, and copy also resets it to null unless bit
     * 0x80000 is set.
     */
    public final String error;
    public final String location;
    public final String posterUrl;
    public final String providerToken;
    /**
     * The mask constructor sets this to -1 whatever the mask; copy takes the new value unless bit
     * 0x10000 is set.
     */
    public final int resumable;
    public final Integer season;
    public final int seriesId;
    /**
     * The mask constructor fills this from its own clock read; copy replaces it unless bit
     * 0x400000 is set.
     */
    public final long sortOrder;
    public final String sourceUrl;
    /**
     * Read as exact text: only "done" makes isDone true, and "queued" is the mask constructor's
     * default.
     */
    public final String status;
    public final String storage;
    public final String streamId;
    public final String subtitle;
    public final String title;
    /**
     * getProgress computes a percentage only when this is positive; the mask default of -1, or a
     * zero, makes it report 0.
     */
    public final long totalBytes;

    /**
     * Only the nine required strings are checked; subtitle, posterUrl, location, error and the
     * boxed season and episode may be null. A null in a checked argument makes
     * Intrinsics.checkNotNullParameter throw before any field is set.
     */
    public DownloadItem(String downloadId, String mediaKind, String streamId, String title, String subtitle, int seriesId, Integer season, Integer episode, String posterUrl, String sourceUrl, String ext, String providerToken, boolean adult, String storage, String location, String status, int resumable, long totalBytes, long downloadedBytes, String error, long createdAt, long completedAt, long sortOrder) {
        // The failure messages use the names "id" and "kind" for the first two checks, not the
        // parameter names.
        Intrinsics.checkNotNullParameter(downloadId, "id");
        Intrinsics.checkNotNullParameter(mediaKind, "kind");
        Intrinsics.checkNotNullParameter(streamId, "streamId");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(sourceUrl, "sourceUrl");
        Intrinsics.checkNotNullParameter(ext, "ext");
        Intrinsics.checkNotNullParameter(providerToken, "providerToken");
        Intrinsics.checkNotNullParameter(storage, "storage");
        Intrinsics.checkNotNullParameter(status, "status");
        this.downloadId = downloadId;
        this.mediaKind = mediaKind;
        this.streamId = streamId;
        this.title = title;
        this.subtitle = subtitle;
        this.seriesId = seriesId;
        this.season = season;
        this.episode = episode;
        this.posterUrl = posterUrl;
        this.sourceUrl = sourceUrl;
        this.fileExtension = ext;
        this.providerToken = providerToken;
        this.adult = adult;
        this.storage = storage;
        this.location = location;
        this.status = status;
        this.resumable = resumable;
        this.totalBytes = totalBytes;
        this.downloadedBytes = downloadedBytes;
        this.error = error;
        this.createdAt = createdAt;
        this.completedAt = completedAt;
        this.sortOrder = sortOrder;
    }

    // Arguments whose bit is set in mask are replaced by their defaults
    public DownloadItem(String downloadId, String mediaKind, String streamId, String title, String subtitle, int seriesId, Integer season, Integer episode, String posterUrl, String sourceUrl, String ext, String providerToken, boolean adult, String storage, String location, String status, long totalBytes, long downloadedBytes, long completedAt, int mask) {
        // Required arguments are used as passed, and only the optional ones have mask bits.
        // resumable is always -1 and error always null, and createdAt and sortOrder each come from
        // a separate System.currentTimeMillis call, so the two can differ by a millisecond.
        // Example: mask 0x8000 | 0x20000 | 0x40000 gives status "queued", totalBytes -1 and
        // downloadedBytes 0, so getProgress returns 0.
        this(downloadId, mediaKind, streamId, title, (mask & 0x10) != 0 ? null : subtitle, (mask & 0x20) != 0 ? 0 : seriesId,
                (mask & 0x40) != 0 ? null : season, (mask & 0x80) != 0 ? null : episode,
                (mask & 0x100) != 0 ? null : posterUrl, sourceUrl, ext, providerToken,
                (mask & 0x1000) != 0 ? false : adult, storage, (mask & 0x4000) != 0 ? null : location,
                (mask & 0x8000) != 0 ? "queued" : status, -1, (mask & 0x20000) != 0 ? -1L : totalBytes,
                (mask & 0x40000) != 0 ? 0L : downloadedBytes, null, System.currentTimeMillis(),
                (mask & 0x200000) != 0 ? 0L : completedAt, System.currentTimeMillis());
    }

    // Copies item; a set bit in mask keeps the item's value instead of the argument
    public static DownloadItem copy(DownloadItem item, String storage, String location, String status, int resumable, long totalBytes, long downloadedBytes, long sortOrder, int mask) {
        // The bit values match the mask constructor's (0x4000 location, 0x8000 status), but here a
        // set bit keeps the old value. Example: with mask 0x8000 the passed status is ignored and
        // item.status stays, while storage, location, resumable, the byte counts and sortOrder
        // take the passed values.
        String newStorage = (mask & 0x2000) != 0 ? item.storage : storage;
        String newLocation = (mask & 0x4000) != 0 ? item.location : location;
        String newStatus = (mask & 0x8000) != 0 ? item.status : status;
        int newResumable = (mask & 0x10000) != 0 ? item.resumable : resumable;
        long newTotalBytes = (mask & 0x20000) != 0 ? item.totalBytes : totalBytes;
        long newDownloadedBytes = (mask & 0x40000) != 0 ? item.downloadedBytes : downloadedBytes;
        // error and completedAt take no argument: unless bits 0x80000 and 0x200000 are set, copy
        // resets them to null and 0.
        String newError = (mask & 0x80000) != 0 ? item.error : null;
        long newCompletedAt = (mask & 0x200000) != 0 ? item.completedAt : 0L;
        long newSortOrder = (mask & 0x400000) != 0 ? item.sortOrder : sortOrder;
        // Identity and metadata fields, the adult flag and createdAt always come from item. The
        // new storage and status still go through the primary constructor's null checks, so
        // passing null for either with its bit clear throws.
        return new DownloadItem(item.downloadId, item.mediaKind, item.streamId, item.title, item.subtitle, item.seriesId, item.season, item.episode, item.posterUrl, item.sourceUrl, item.fileExtension, item.providerToken, item.adult, newStorage, newLocation, newStatus, newResumable, newTotalBytes, newDownloadedBytes, newError, item.createdAt, newCompletedAt, newSortOrder);
    }

    /** The status column as a DownloadState. */
    public final DownloadState getState() {
        return DownloadState.fromStatus(this.status);
    }

    public final boolean getAdult() {
        return this.adult;
    }

    public final String getStorage() {
        return this.storage;
    }

    /** The names the downloads list reads: id, adult flag (hidden while the parental lock is on),
     * creation time and completion. */
    public final String getId() {
        return this.downloadId;
    }

    /**
     * Returns the same adult field as getAdult.
     */
    public final boolean isRestricted() {
        return this.adult;
    }

    /**
     * Gives createdAt, which copy never replaces.
     */
    public final long getAddedAt() {
        return this.createdAt;
    }

    /**
     * Gives the same answer as isDone and isFinished.
     */
    public final boolean isCompleted() {
        return isDone();
    }

    /** The download callers' name for isDone. */
    public final boolean isFinished() {
        return isDone();
    }

    public final String getDownloadId() {
        return this.downloadId;
    }

    /**
     * Computes a whole-number percent from the byte counts in long arithmetic, so downloadedBytes
     * * 100 does not overflow int for large files. Example: 250 of 1000 bytes gives 25000 / 1000 =
     * 25.
     */
    public final int getProgress() {
        if (this.totalBytes > 0) {
            // downloadedBytes can exceed totalBytes, so 1500 of 1000 gives 150 before
            // RangesKt.coerceIn is applied with bounds 0 and 100.
            return RangesKt.coerceIn((int) ((this.downloadedBytes * ((long) 100)) / this.totalBytes), 0, 100);
        }
        // An unknown or zero total, such as the default -1, reports 0 and avoids dividing by zero.
        return 0;
    }

    public final boolean isDone() {
        // Intrinsics.areEqual is null-safe, and the match is case-sensitive, so "Done" does not
        // count.
        return Intrinsics.areEqual(this.status, "done");
    }

    public int hashCode() {
        // Folds the fields with multiplier 31 in the same order equals compares them, so equal
        // items hash equally; each nullable field adds 0 when it is null.
        int result = this.downloadId.hashCode();
        result = result * 31 + this.mediaKind.hashCode();
        result = result * 31 + this.streamId.hashCode();
        result = result * 31 + this.title.hashCode();
        result = result * 31 + (this.subtitle == null ? 0 : this.subtitle.hashCode());
        result = result * 31 + Integer.hashCode(this.seriesId);
        result = result * 31 + (this.season == null ? 0 : this.season.hashCode());
        result = result * 31 + (this.episode == null ? 0 : this.episode.hashCode());
        result = result * 31 + (this.posterUrl == null ? 0 : this.posterUrl.hashCode());
        result = result * 31 + this.sourceUrl.hashCode();
        result = result * 31 + this.fileExtension.hashCode();
        result = result * 31 + this.providerToken.hashCode();
        result = result * 31 + Boolean.hashCode(this.adult);
        result = result * 31 + this.storage.hashCode();
        result = result * 31 + (this.location == null ? 0 : this.location.hashCode());
        result = result * 31 + this.status.hashCode();
        result = result * 31 + Integer.hashCode(this.resumable);
        result = result * 31 + Long.hashCode(this.totalBytes);
        result = result * 31 + Long.hashCode(this.downloadedBytes);
        result = result * 31 + (this.error == null ? 0 : this.error.hashCode());
        result = result * 31 + Long.hashCode(this.createdAt);
        result = result * 31 + Long.hashCode(this.completedAt);
        result = result * 31 + Long.hashCode(this.sortOrder);
        return result;
    }

    public String toString() {
        // The labels use the short names id, kind and ext instead of the field names, and null
        // fields print as "null".
        StringBuilder sb = new StringBuilder();
        sb.append("DownloadItem(id=");
        sb.append(this.downloadId);
        sb.append(", kind=");
        sb.append(this.mediaKind);
        sb.append(", streamId=");
        sb.append(this.streamId);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", subtitle=");
        sb.append(this.subtitle);
        sb.append(", seriesId=");
        sb.append(this.seriesId);
        sb.append(", season=");
        sb.append(this.season);
        sb.append(", episode=");
        sb.append(this.episode);
        sb.append(", posterUrl=");
        sb.append(this.posterUrl);
        sb.append(", sourceUrl=");
        sb.append(this.sourceUrl);
        sb.append(", ext=");
        sb.append(this.fileExtension);
        sb.append(", providerToken=");
        sb.append(this.providerToken);
        sb.append(", adult=");
        sb.append(this.adult);
        sb.append(", storage=");
        sb.append(this.storage);
        sb.append(", location=");
        sb.append(this.location);
        sb.append(", status=");
        sb.append(this.status);
        sb.append(", resumable=");
        sb.append(this.resumable);
        sb.append(", totalBytes=");
        sb.append(this.totalBytes);
        sb.append(", downloadedBytes=");
        sb.append(this.downloadedBytes);
        sb.append(", error=");
        sb.append(this.error);
        sb.append(", createdAt=");
        sb.append(this.createdAt);
        sb.append(", completedAt=");
        sb.append(this.completedAt);
        sb.append(", sortOrder=");
        sb.append(this.sortOrder);
        sb.append(')');
        return sb.toString();
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        // Compares every field and stops at the first difference, so two items with the same
        // downloadId but different progress or sortOrder are not equal.
        if (this == other) {
            return true;
        }
        if (!(other instanceof DownloadItem)) {
            return false;
        }
        DownloadItem downloadItem = (DownloadItem) other;
        if (!Intrinsics.areEqual(this.downloadId, downloadItem.downloadId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mediaKind, downloadItem.mediaKind)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.streamId, downloadItem.streamId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, downloadItem.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subtitle, downloadItem.subtitle)) {
            return false;
        }
        if (this.seriesId != downloadItem.seriesId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.season, downloadItem.season)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.episode, downloadItem.episode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.posterUrl, downloadItem.posterUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sourceUrl, downloadItem.sourceUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fileExtension, downloadItem.fileExtension)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.providerToken, downloadItem.providerToken)) {
            return false;
        }
        if (this.adult != downloadItem.adult) {
            return false;
        }
        if (!Intrinsics.areEqual(this.storage, downloadItem.storage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.location, downloadItem.location)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.status, downloadItem.status)) {
            return false;
        }
        if (this.resumable != downloadItem.resumable) {
            return false;
        }
        if (this.totalBytes != downloadItem.totalBytes) {
            return false;
        }
        if (this.downloadedBytes != downloadItem.downloadedBytes) {
            return false;
        }
        if (!Intrinsics.areEqual(this.error, downloadItem.error)) {
            return false;
        }
        if (this.createdAt != downloadItem.createdAt) {
            return false;
        }
        if (this.completedAt != downloadItem.completedAt) {
            return false;
        }
        if (this.sortOrder != downloadItem.sortOrder) {
            return false;
        }
        return true;
    }
}
