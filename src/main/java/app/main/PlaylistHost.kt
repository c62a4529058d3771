package app.main

/** An activity that reacts when the playlist of the screen it hosts fails to load. */
interface PlaylistHost {
    fun onPlaylistError()
}
