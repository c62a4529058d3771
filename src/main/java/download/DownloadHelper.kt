package download

/** The detail screens' name for the download helpers. */
typealias DownloadHelper = app.download.DownloadHelper2
