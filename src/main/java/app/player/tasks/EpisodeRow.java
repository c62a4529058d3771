/*
 * Pairs an episode with its season number as a value object whose equality, hash and string form
 * all use both fields.
 */
package app.player.tasks;

import com.beltaro.tv.data.model.Episode;
import kotlin.jvm.internal.Intrinsics;

/** Flat row for the episodes adapter: one series episode paired with its season. */
public final class EpisodeRow {
    public final Episode episode;
    public final int season;

    public EpisodeRow(int i, Episode episode) {
        // The episode may not be null; the season can be any int and is not checked.
        Intrinsics.checkNotNullParameter(episode, "ep");
        this.season = i;
        this.episode = episode;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EpisodeRow)) {
            return false;
        }
        EpisodeRow episodeRow = (EpisodeRow) obj;
        return this.season == episodeRow.season && Intrinsics.areEqual(this.episode, episodeRow.episode);
    }

    public final int hashCode() {
        // Combines both fields with the usual 31 multiplier, which keeps it consistent with
        // equals.
        return this.episode.hashCode() + (Integer.hashCode(this.season) * 31);
    }

    public final String toString() {
        return "EpRow(season=" + this.season + ", ep=" + this.episode + ")";
    }
}
