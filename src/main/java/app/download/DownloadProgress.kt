package app.download

/** The live progress of the running download, as the download notification and lists name it. */
typealias DownloadProgress = LiveProgress

/** The series screen's name for the download helpers that play a saved download. */
typealias DownloadPlayback = DownloadHelper2
