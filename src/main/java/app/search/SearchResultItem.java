/*
 * Immutable value for one search result, with equality, hashing and a string form covering all ten
 * fields. ResultsAdapter reads kind, title, subtitle and imageUrl to draw a card. equals and
 * hashCode must cover the same fields so items behave consistently in sets, maps and list
 * comparisons.
 */
package app.search;

import kotlin.jvm.internal.Intrinsics;

public final class SearchResultItem {
    public final boolean adult;
    public final ResultKind kind;
    public final String genre;
    /**
     * Compared and hashed together with kind, so equal ids of different kinds stay distinct.
     */
    public final int id;
    public final String imageUrl;
    public final String plot;
    public final String rating;
    public final String streamUrl;
    public final String subtitle;
    public final String title;

    /**
     * Only kind and title go to the Intrinsics.checkNotNullParameter check; every other string may be null.
     */
    public SearchResultItem(ResultKind kind, int id, String title, String subtitle, String imageUrl, String streamUrl, String rating, String plot, String genre, boolean adult) {
        Intrinsics.checkNotNullParameter(kind, "kind");
        Intrinsics.checkNotNullParameter(title, "title");
        this.kind = kind;
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
        this.streamUrl = streamUrl;
        this.rating = rating;
        this.plot = plot;
        this.genre = genre;
        this.adult = adult;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchResultItem)) {
            return false;
        }
        SearchResultItem searchResultItem = (SearchResultItem) obj;
        // kind is an enum, so an identity comparison is enough; the strings below use a null-safe
        // comparison, so two null values count as equal.
        if (this.kind != searchResultItem.kind) {
            return false;
        }
        if (this.id != searchResultItem.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, searchResultItem.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subtitle, searchResultItem.subtitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imageUrl, searchResultItem.imageUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.streamUrl, searchResultItem.streamUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rating, searchResultItem.rating)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.plot, searchResultItem.plot)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.genre, searchResultItem.genre)) {
            return false;
        }
        if (this.adult != searchResultItem.adult) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The seed is (kind hash × 31 + id hash) × 31. Each nullable field after titleHash adds
        // its hash, or 0 when null, then multiplies by 31, and adult's hash is added last without
        // a multiply.
        int titleHash = A3.d_2.c((Integer.hashCode(this.id) + (this.kind.hashCode() * 31)) * 31, 31, this.title);
        String subtitle = this.subtitle;
        int subtitleHash = (titleHash + (subtitle == null ? 0 : subtitle.hashCode())) * 31;
        String imageUrl = this.imageUrl;
        int imageUrlHash = (subtitleHash + (imageUrl == null ? 0 : imageUrl.hashCode())) * 31;
        String streamUrl = this.streamUrl;
        int streamUrlHash = (imageUrlHash + (streamUrl == null ? 0 : streamUrl.hashCode())) * 31;
        String rating = this.rating;
        int ratingHash = (streamUrlHash + (rating == null ? 0 : rating.hashCode())) * 31;
        String plot = this.plot;
        int plotHash = (ratingHash + (plot == null ? 0 : plot.hashCode())) * 31;
        String genre = this.genre;
        return Boolean.hashCode(this.adult) + ((plotHash + (genre != null ? genre.hashCode() : 0)) * 31);
    }

    /**
     * Prints all ten fields, with null ones shown as null.
     */
    public final String toString() {
        return "SearchResultItem(kind=" + this.kind + ", id=" + this.id + ", title=" + this.title + ", subtitle=" + this.subtitle + ", imageUrl=" + this.imageUrl + ", streamUrl=" + this.streamUrl + ", rating=" + this.rating + ", plot=" + this.plot + ", genre=" + this.genre + ", adult=" + this.adult + ")";
    }

    // Defaults-style constructor: the stream URL is always empty, flagged optional fields become null.
    public SearchResultItem(ResultKind kind, int id, String title, String subtitle, String imageUrl, String rating, String plot, String genre, boolean adult, int mask) {
        // Bit 64 nulls rating, 128 nulls plot and 256 nulls genre, and other bits are ignored; for
        // example, mask 192 drops rating and plot but keeps genre. streamUrl is passed as null.
        this(kind, id, title, subtitle, imageUrl, null, (mask & 64) != 0 ? null : rating, (mask & 128) != 0 ? null : plot, (mask & 256) != 0 ? null : genre, adult);
    }
}
