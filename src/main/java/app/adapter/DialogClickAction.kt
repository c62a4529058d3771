package app.adapter

import android.content.DialogInterface
import app.download.DownloadManager
import app.download.dismissAllDownloads
import com.beltaro.tv.download.DownloadItem
import kotlinx.coroutines.launch

/**
 * Positive button of the downloads dialogs (kind 4: "Delete N downloads?"): removes the listed
 * downloads and their files.
 */
class DialogClickAction(private val kind: Int, private val items: List<*>) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val ids = items.filterIsInstance<DownloadItem>().map { it.downloadId }
        DownloadManager.scope.launch { dismissAllDownloads(ids) }
    }
}
