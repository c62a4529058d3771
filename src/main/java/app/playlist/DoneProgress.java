/*
 * Completed-sync variant of SyncOutcome2 that carries the channel, movie and series counts. It has
 * value equality, so two results with the same counts compare equal and hash alike.
 */
package app.playlist;

/** The "done" sync result — carries the three catalogue counts. */
public final class DoneProgress extends SyncOutcome2 {
    public final int channels;
    public final int movies;
    public final int series;

    public DoneProgress(int channels, int movies, int series) {
        this.channels = channels;
        this.movies = movies;
        this.series = series;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DoneProgress)) return false;
        DoneProgress o = (DoneProgress) other;
        if (this.channels != o.channels) return false;
        if (this.movies != o.movies) return false;
        if (this.series != o.series) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Standard multiply-by-31 mix: counts 1, 2 and 3 give (1*31+2)*31+3 = 1026.
        int hash = Integer.hashCode(channels);
        hash = hash * 31 + Integer.hashCode(movies);
        hash = hash * 31 + Integer.hashCode(series);
        return hash;
    }

    @Override
    public String toString() {
        return "Done(channels=" + channels + ", movies=" + movies + ", series=" + series + ")";
    }
}
