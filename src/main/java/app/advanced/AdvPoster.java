/*
 * Immutable value for one media card, such as a movie, series, live channel or resume entry,
 * identified by kind and id. Two constructors build it: one takes every value, and the other
 * clears chosen optional fields by bit mask. copy rebuilds a poster from another one while
 * swapping its text fields. The full constructor also fills six display aliases from year,
 * runtime, genre, rating, plot and director. Helper methods pick the image to show, tell live
 * entries from movie entries, and build a string key. equals, hashCode and toString cover the
 * seventeen constructor fields.
 */
package app.advanced;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AdvPoster {
    /**
     * Decides how the card is treated: LIVE and RESUME feed isLive and isMovie, MOVIE and SERIES
     * get a rating badge, and RESUME can show a progress bar.
     */
    public final MediaKind kind;
    public final int id;
    public final String title;
    public final String posterUrl;
    public final String backdropUrl;
    public final String plot;
    public final String genre;
    public final String cast;
    public final String director;
    public final String rating;
    public final String year;
    public final String streamUrl;
    /**
     * Resume position and total length in milliseconds; PosterAdapter draws a progress bar only
     * when both are positive.
     */
    public final long resumePositionMs;
    public final long durationMs;
    /**
     * For RESUME entries, "live" makes the entry count as live and "vod" makes it count as a
     * movie.
     */
    public final String historyType;
    public final String runtime;
    /**
     * A locked poster never counts as a movie, whatever its kind.
     */
    public final boolean locked;
    /**
     * The card texts MediaCardBinder shows, taken from the fields above: the year before the kind
     * in the meta line, the runtime after it, the genre as badge, the rating as label, the plot in
     * the long text line and the director in the last line.
     */
    public final String subtitle;
    public final String detail;
    public final String badge;
    public final String label;
    public final String duration;
    public final String season;

    // Set bits in mask keep the source's value; poster URL is cleared unless its bit is set.
    public static AdvPoster copy(AdvPoster copy, String title, String backdropUrl, String plot, String genreValue, String cast, String director, String ratingValue, String yearValue, String runtimeValue, boolean lockedValue, int mask) {
        // Bits read here: 8 poster URL, 64 genre, 512 rating, 1024 year, 32768 runtime, 65536
        // locked. Title, backdrop, plot, cast and director always come from the arguments. Kind,
        // id, stream URL, position, duration and history type always come from the source. With
        // mask 64, the genre is kept, the poster URL becomes null and every other swappable field
        // takes its argument.
        String posterUrl = (mask & 8) != 0 ? copy.posterUrl : null;
        String genre = (mask & 64) != 0 ? copy.genre : genreValue;
        String rating = (mask & 512) != 0 ? copy.rating : ratingValue;
        String year = (mask & 1024) != 0 ? copy.year : yearValue;
        String runtime = (32768 & mask) != 0 ? copy.runtime : runtimeValue;
        boolean locked = (65536 & mask) != 0 ? copy.locked : lockedValue;

        // Going through the full constructor recomputes the display aliases from the new values.
        return new AdvPoster(copy.kind, copy.id, title, posterUrl, backdropUrl, plot, genre, cast, director, rating, year, copy.streamUrl, copy.resumePositionMs, copy.durationMs, copy.historyType, runtime, locked);
    }

    // Set bits in mask leave the matching optional fields at their defaults.
    public AdvPoster(MediaKind kind, int id, String title, String posterUrl, String backdropUrl, String plot, String genre, String cast, String director, String rating, String year, String streamUrl, long resumePositionMs, long durationMs, String historyType, int mask) {
        // Bits: 16 backdrop, 32 plot, 64 genre, 128 cast, 256 director, 512 rating, 1024 year,
        // 2048 stream URL, 4096 position, 8192 duration, 16384 history type. Kind, id, title and
        // poster URL are always used as given. Runtime is always null and locked always false. A
        // mask of 48 drops backdrop and plot and keeps everything else.
        this(kind, id, title, posterUrl, (mask & 16) != 0 ? null : backdropUrl, (mask & 32) != 0 ? null : plot, (mask & 64) != 0 ? null : genre, (mask & 128) != 0 ? null : cast, (mask & 256) != 0 ? null : director, (mask & 512) != 0 ? null : rating, (mask & 1024) != 0 ? null : year, (mask & 2048) != 0 ? null : streamUrl, (mask & 4096) != 0 ? 0L : resumePositionMs, (mask & 8192) != 0 ? 0L : durationMs, (mask & 16384) != 0 ? null : historyType, (String) null, false);
    }

    /**
     * Stores every value as given, with no null checks, then fills the display aliases. hashCode
     * and PosterAdapter call methods on title, so title must not be null.
     */
    public AdvPoster(MediaKind kind, int id, String title, String posterUrl, String backdropUrl, String plot, String genre, String cast, String director, String rating, String year, String streamUrl, long resumePositionMs, long durationMs, String historyType, String runtime, boolean locked) {
        this.kind = kind;
        this.id = id;
        this.title = title;
        this.posterUrl = posterUrl;
        this.backdropUrl = backdropUrl;
        this.plot = plot;
        this.genre = genre;
        this.cast = cast;
        this.director = director;
        this.rating = rating;
        this.year = year;
        this.streamUrl = streamUrl;
        this.resumePositionMs = resumePositionMs;
        this.durationMs = durationMs;
        this.historyType = historyType;
        this.runtime = runtime;
        this.locked = locked;
        this.subtitle = year;
        this.detail = runtime;
        this.badge = genre;
        this.label = rating;
        this.duration = plot;
        this.season = director;
    }

    /**
     * A card without any image URL shows the generated placeholder instead.
     */
    public final boolean usesPlaceholder() {
        // Blank counts as missing, and a blank backdrop falls back to the poster. So a blank
        // backdrop together with a null poster gives true.
        String url = getBackdropOrPosterUrl();
        return url == null || StringsKt.isBlank(url);
    }

    public final boolean isLive() {
        MediaKind mediaKind = MediaKind.LIVE;
        MediaKind k = this.kind;
        // Unlike isMovie, this does not check the locked flag.
        return k == mediaKind
                || (k == MediaKind.RESUME
                && Intrinsics.areEqual(this.historyType, "live"));
    }

    public final boolean isMovie() {
        if (this.locked) return false;
        MediaKind mediaKind = MediaKind.MOVIE;
        MediaKind k = this.kind;
        return k == mediaKind
                || (k == MediaKind.RESUME
                && Intrinsics.areEqual(this.historyType, "vod"));
    }

    public final String getBackdropOrPosterUrl() {
        // Only the backdrop is tested for blankness; the poster URL is returned unchecked and may
        // itself be null or blank.
        String str = this.backdropUrl;
        if (str != null) {
            if (!StringsKt.isBlank(str)) {
                return str;
            }
        }
        return this.posterUrl;
    }

    /**
     * The hero card shows the backdrop, or the poster when there is none.
     */
    public final String heroImageUrl() {
        return getBackdropOrPosterUrl();
    }

    public final String key() {
        // Kind name, a colon, then the id, e.g. "MOVIE:42". Title and URLs play no part, so two
        // versions of one item share a key.
        return this.kind.name() + ':' + this.id;
    }

    @Override
    public final String toString() {
        // The display aliases are left out because they repeat other fields.
        return "AdvPoster(kind=" + this.kind + ", id=" + this.id + ", title=" + this.title + ", posterUrl=" + this.posterUrl + ", backdropUrl=" + this.backdropUrl + ", plot=" + this.plot + ", genre=" + this.genre + ", cast=" + this.cast + ", director=" + this.director + ", rating=" + this.rating + ", year=" + this.year + ", streamUrl=" + this.streamUrl + ", resumePositionMs=" + this.resumePositionMs + ", durationMs=" + this.durationMs + ", historyType=" + this.historyType + ", runtime=" + this.runtime + ", locked=" + this.locked + ')';
    }

    @Override
    public final int hashCode() {
        // Folds the same seventeen fields that equals compares, in the same order, with null
        // fields adding 0. Equal posters therefore get equal hashes.
        int result = (Integer.hashCode(this.id) + this.kind.hashCode() * 31) * 31;
        result = (result + this.title.hashCode()) * 31;
        result = (result + (this.posterUrl == null ? 0 : this.posterUrl.hashCode())) * 31;
        result = (result + (this.backdropUrl == null ? 0 : this.backdropUrl.hashCode())) * 31;
        result = (result + (this.plot == null ? 0 : this.plot.hashCode())) * 31;
        result = (result + (this.genre == null ? 0 : this.genre.hashCode())) * 31;
        result = (result + (this.cast == null ? 0 : this.cast.hashCode())) * 31;
        result = (result + (this.director == null ? 0 : this.director.hashCode())) * 31;
        result = (result + (this.rating == null ? 0 : this.rating.hashCode())) * 31;
        result = (result + (this.year == null ? 0 : this.year.hashCode())) * 31;
        result = (result + (this.streamUrl == null ? 0 : this.streamUrl.hashCode())) * 31;
        result = (Long.hashCode(this.resumePositionMs) + result) * 31;
        result = (Long.hashCode(this.durationMs) + result) * 31;
        result = (result + (this.historyType == null ? 0 : this.historyType.hashCode())) * 31;
        result = (result + (this.runtime != null ? this.runtime.hashCode() : 0)) * 31;
        return Boolean.hashCode(this.locked) + result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AdvPoster)) return false;
        AdvPoster poster = (AdvPoster) other;
        // The aliases need no check of their own, since each copies a field compared here.
        if (this.kind != poster.kind) return false;
        if (this.id != poster.id) return false;
        if (!Intrinsics.areEqual(this.title, poster.title)) return false;
        if (!Intrinsics.areEqual(this.posterUrl, poster.posterUrl)) return false;
        if (!Intrinsics.areEqual(this.backdropUrl, poster.backdropUrl)) return false;
        if (!Intrinsics.areEqual(this.plot, poster.plot)) return false;
        if (!Intrinsics.areEqual(this.genre, poster.genre)) return false;
        if (!Intrinsics.areEqual(this.cast, poster.cast)) return false;
        if (!Intrinsics.areEqual(this.director, poster.director)) return false;
        if (!Intrinsics.areEqual(this.rating, poster.rating)) return false;
        if (!Intrinsics.areEqual(this.year, poster.year)) return false;
        if (!Intrinsics.areEqual(this.streamUrl, poster.streamUrl)) return false;
        if (this.resumePositionMs != poster.resumePositionMs) return false;
        if (this.durationMs != poster.durationMs) return false;
        if (!Intrinsics.areEqual(this.historyType, poster.historyType)) return false;
        if (!Intrinsics.areEqual(this.runtime, poster.runtime)) return false;
        return this.locked == poster.locked;
    }
}
