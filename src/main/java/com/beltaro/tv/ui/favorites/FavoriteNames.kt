package com.beltaro.tv.ui.favorites

import com.beltaro.tv.data.model.Favorite

/* The names FavoritesFragment reads a favourite's columns under. */

/** The title shown for the favourite. */
val Favorite.name: String get() = displayName

/** "live", "movie" or "series". */
val Favorite.kind: String get() = type

/** The stream, movie or series id the favourite points at. */
val Favorite.streamId: String get() = refId
