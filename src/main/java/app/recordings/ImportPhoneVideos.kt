/*
 * Imports videos already stored on the phone and reports the outcome in a long toast; the import
 * runs on the IO dispatcher and the message is built once it returns.
 */
package app.recordings

import android.widget.Toast

import app.download.DownloadManager

import kotlinx.coroutines.Dispatchers

import com.beltaro.tv.ui.recordings.RecordingsFragment

import app.settings.callbacks.runBlock

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

import kotlin.coroutines.Continuation

class ImportPhoneVideos(val fragment: RecordingsFragment) : (CoroutineScope, Continuation<Unit>) -> Any? {
    // Launched by the Java listeners as a coroutine block (with a null completion).
    constructor(fragment: RecordingsFragment, completion: Continuation<*>?) : this(fragment)

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? = runBlock(continuation) { invoke() }

    suspend fun invoke() {
        val imported = withContext(Dispatchers.IO) {
            // Any exception from the import counts as zero, so a failure shows the same message as
            // finding nothing.
            runCatching { DownloadManager.importLocalMovies() }.getOrDefault(0)
        }
        // requireContext runs after the IO work finishes and throws if the fragment has been
        // detached by then.
        val context = fragment.requireContext()
        val text = if (imported == 0) {
            "No other Example Player videos found on this phone."
        } else {
            // For example 1 gives "Added 1 video from this phone." and 3 gives "Added 3 videos
            // from this phone.".
            val plural = if (imported == 1) "" else "s"
            "Added $imported video$plural from this phone."
        }
        Toast.makeText(context, text, Toast.LENGTH_LONG).show()
    }
}
