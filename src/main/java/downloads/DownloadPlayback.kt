package downloads

/** The movie screen's name for the download helpers that play a saved download. */
typealias DownloadPlayback = app.download.DownloadHelper2
