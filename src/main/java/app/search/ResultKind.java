/*
 * Result types; ResultsAdapter labels CHANNEL results as LIVE.
 */
package app.search;

public enum ResultKind {
    MOVIE,
    SERIES,
    CHANNEL
}
