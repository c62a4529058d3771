package app.download

/** Byte counts as the download notification and the downloads summary show them. */
object ByteFormatter {
    /** Binary units, as [DownloadManager.formatBytes]: 1,572,864 gives "1.5 MB". */
    @JvmStatic
    fun format(bytes: Long): String = DownloadManager.formatBytes(bytes)
}
