package app.advanced

import androidx.recyclerview.widget.RecyclerView

/**
 * A catalogue poster built by name, as the Kotlin jobs build them: image is the poster URL and
 * playUrl the stream URL; resume fields stay empty.
 */
fun advPoster(
    kind: MediaKind,
    id: Int,
    title: String,
    image: String? = null,
    backdrop: String? = null,
    plot: String? = null,
    genre: String? = null,
    cast: String? = null,
    director: String? = null,
    rating: String? = null,
    year: String? = null,
    playUrl: String? = null,
): AdvPoster = AdvPoster(kind, id, title, image, backdrop, plot, genre, cast, director, rating, year, playUrl, 0L, 0L, null, null, false)

/**
 * A copy of the poster with the named fields replaced; the others are kept.
 */
fun AdvPoster.copy(
    title: String = this.title,
    backdropUrl: String? = this.backdropUrl,
    plot: String? = this.plot,
    genre: String? = this.genre,
    cast: String? = this.cast,
    director: String? = this.director,
    rating: String? = this.rating,
    year: String? = this.year,
    runtime: String? = this.runtime,
    locked: Boolean = this.locked,
): AdvPoster = AdvPoster(
    kind, id, title, posterUrl, backdropUrl, plot, genre, cast, director, rating, year, streamUrl,
    resumePositionMs, durationMs, historyType, runtime, locked,
)

/**
 * Focuses the first tile of the list when its holder is laid out; otherwise nothing happens.
 */
fun RecyclerView.focusFirstTile() {
    findViewHolderForAdapterPosition(0)?.itemView?.requestFocus()
}
