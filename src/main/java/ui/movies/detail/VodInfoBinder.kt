/*
 * Fetches the movie's details and fills the detail screen's text views, showing only non-blank
 * fields. A failed or null fetch returns without touching the screen, and so does a finishing or
 * destroyed activity. Genre chips are rebuilt only when the activity had no genre yet, so a genre
 * it already holds is kept.
 */
package ui.movies.detail

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.beltaro.tv.R
import com.beltaro.tv.ui.movies.MovieDetailActivity

internal suspend fun bindVodInfo(activity: MovieDetailActivity) {
    // Any exception from the repository counts as missing info, so the screen is left unchanged.
    val vodInfo = try {
        activity.vodRepository.getVodInfo(activity.streamId)
    } catch (e: Exception) {
        null
    } ?: return
    // The fetch suspends, so the activity may have closed meanwhile, and its views are not touched
    // then.
    if (activity.isFinishing || activity.isDestroyed) return

    vodInfo.plot
        ?.takeUnless { it.isBlank() }
        ?.let { activity.binding.countView.text = it }

    vodInfo.imdbRating
        ?.takeUnless { it.isBlank() }
        ?.let { activity.binding.statusView.text = it }

    val infoParts = mutableListOf<String>()
    vodInfo.releaseYear?.takeUnless { it.isBlank() }?.let { infoParts.add(it) }
    vodInfo.runtimeMinutes?.takeUnless { it.isBlank() }?.let {
        // A bare number gets a minutes unit appended
        val trimmed = it.trim()
        // For example "120" becomes "120 min", while "2h 5m" is kept as it is.
        infoParts.add("$trimmed${if (trimmed.all { char -> char.isDigit() }) " min" else ""}")
    }
    vodInfo.country?.takeUnless { it.isBlank() }?.let { infoParts.add(it) }
    if (infoParts.isNotEmpty()) {
        // For example, year, runtime and country give "2010 · 148 min · USA".
        activity.binding.infoView.text = infoParts.joinToString(" · ")
        activity.binding.infoView.visibility = View.VISIBLE
    }

    vodInfo.cast
        ?.takeUnless { it.isBlank() }
        ?.let {
            activity.binding.valueView.visibility = View.VISIBLE
            activity.binding.labelView.visibility = View.VISIBLE
            activity.binding.labelView.text = it
        }

    vodInfo.director
        ?.takeUnless { it.isBlank() }
        ?.let {
            activity.binding.summaryView.visibility = View.VISIBLE
            activity.binding.detailView.visibility = View.VISIBLE
            activity.binding.detailView.text = it
        }

    val currentGenre = activity.genre
    if (currentGenre.isNullOrBlank()) {
        val freshGenre = vodInfo.genre
        if (!freshGenre.isNullOrBlank()) {
            activity.genre = vodInfo.genre
            activity.binding.contentLayout.removeAllViews()
            // Genres split on comma, pipe, slash or ampersand, so "Drama / Crime & Mystery" yields
            // three chips.
            val validGenres = activity.genre
                .orEmpty()
                .split(",", "|", "/", "&")
                .map { it.trim() }
                .filter { it.isNotBlank() }
            // If only separators remain, the chip area is hidden.
            if (validGenres.isEmpty()) {
                activity.binding.overlayView.visibility = View.GONE
            } else {
                activity.binding.overlayView.visibility = View.VISIBLE
                val inflater = LayoutInflater.from(activity)
                // Each chip is inflated against the container for its layout params but not
                // attached, then added one by one.
                validGenres.forEach { genreLabel ->
                    val chip =
                        inflater.inflate(
                            R.layout.item_genre_chip,
                            activity.binding.contentLayout,
                            false,
                        ) as TextView
                    chip.text = genreLabel
                    activity.binding.contentLayout.addView(chip)
                }
            }
        }
    }
}
