/*
 * Acts on a crash report when its dialog is clicked. The action number passed at construction
 * picks one of three steps: copy the crash text to the clipboard, share it through a chooser, or
 * show the crash actions again. Failures while copying or sharing are caught and shown in a short
 * toast instead of being thrown.
 */
package app.playlist

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.widget.Toast
import app.ui.handlers.MainActivity2
import app.util.ViewUtils

internal class CrashDialogListener(
    private val activity: MainActivity2,
    private val crashText: String,
    private val action: Int
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        // The branch depends only on the action given at construction, so one listener does the
        // same thing whichever button fires it.
        when (action) {
            0 -> {
                try {
                    // A null or non-clipboard service fails this cast. The Throwable catch then
                    // turns that into the failure toast.
                    val mgr = activity
                        .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    mgr.setPrimaryClip(ClipData.newPlainText("crash", crashText))
                    Toast
                        .makeText(
                            activity,
                            "Crash copied to clipboard",
                            Toast.LENGTH_SHORT
                        )
                        .show()
                } catch (t: Throwable) {
                    Toast
                        .makeText(
                            activity,
                            "Copy failed: ${t.message}",
                            Toast.LENGTH_SHORT
                        )
                        .show()
                }
            }

            1 -> {
                try {
                    val send = Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(Intent.EXTRA_SUBJECT, "Example Player crash 437")
                        putExtra(Intent.EXTRA_TEXT, crashText)
                    }
                    // A failure while starting the chooser goes to the catch below and shows the
                    // share failed toast.
                    activity.startActivity(
                        Intent.createChooser(send, "Share crash log")
                    )
                } catch (t: Throwable) {
                    Toast
                        .makeText(
                            activity,
                            "Share failed: ${t.message}",
                            Toast.LENGTH_SHORT
                        )
                        .show()
                }
            }

            else -> {
                ViewUtils.showCrashActions(activity, crashText) {
                    // The callback handed to the crash actions clears the startup error by setting
                    // its value to null.
                    activity.startupError.value = null
                }
            }
        }
    }
}
