package com.beltaro.tv.data.model

/**
 * A download row as the series screen hands it to DownloadManager: the downloads database's own
 * item.
 */
typealias DownloadItem = com.beltaro.tv.download.DownloadItem
