package app.download

/** The live progress of the running download, as the download notification and lists name it. */
typealias DownloadProgress = LiveProgress

/** Byte counts as the download notification and lists show them (binary units, "1.5 MB"). */
object ByteFormatter {
    @JvmStatic
    fun format(bytes: Long): String = DownloadManager.formatBytes(bytes)
}

/** The series screen's name for the download helpers that play a saved download. */
typealias DownloadPlayback = DownloadHelper2
