/*
 * Four media kinds: series, movie, live and resume.
 */
package app.advanced;

public enum MediaKind {

   SERIES,
   MOVIE,
   LIVE,
   RESUME
}
