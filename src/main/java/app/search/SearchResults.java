/*
 * Groups the movie, series and channel result lists, keeping the references passed in without
 * copying them.
 */
package app.search;

import java.util.ArrayList;
import java.util.List;

public final class SearchResults {
    public final List channels;
    public final List movies;
    public final List series;

    /** The loaded lists as SearchResultsLoader builds them. */
    public SearchResults(List movies, List series, List channels) {
        this.movies = movies;
        this.series = series;
        this.channels = channels;
    }

    /**
     * Stores the same three references; Java picks this overload when all three arguments are
     * statically ArrayList.
     */
    public SearchResults(ArrayList movies, ArrayList series, ArrayList channels) {
        this.movies = movies;
        this.series = series;
        this.channels = channels;
    }
}
