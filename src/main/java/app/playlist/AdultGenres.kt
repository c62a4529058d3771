package app.playlist

/**
 * The adult-content check of ParentalPinGuard under the name the catalogue search uses for genres.
 */
object AdultGenres {
    @JvmStatic
    fun isAdult(genre: String?): Boolean = ParentalPinGuard.isAdultContent(genre)
}
