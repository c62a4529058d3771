/*
 * Fetches account details for a playlist on the IO dispatcher and closes the progress dialog. It
 * then shows either a failure toast or a dialog listing the account fields, with a dash for any
 * missing value.
 */
package app.ui.handlers

import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.beltaro.tv.R
import com.beltaro.tv.ui.main.PlaylistFragment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.internal.DialogHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun showUserInfo(
    progressDialog: AlertDialog,
    fragment: PlaylistFragment,
    primarySource: DialogHolder,
    secondarySource: DialogHolder,
    tertiarySource: DialogHolder
) {
    // Any exception from the fetch becomes null, so it ends in the same toast as an empty result.
    val info = try {
        withContext(Dispatchers.IO) {
            XtreamAccountInfoFetcher(primarySource, fragment, secondarySource, tertiarySource)
        }
    } catch (e: Exception) {
        null
    }
    // The dialog is dismissed before the checks so it closes on every path that reaches here.
    progressDialog.dismiss()
    // Stops when the fragment is detached or its view is gone, since requireContext throws without
    // a host.
    if (!fragment.isAdded || fragment.binding == null) return
    if (info == null) {
        Toast.makeText(
            fragment.requireContext(),
            "Couldn't fetch playlist info — check URL / credentials",
            Toast.LENGTH_LONG
        ).show()
        return
    }
    // expDate holds a Unix timestamp in seconds
    val expiry = info.expDate?.toLongOrNull()
        ?.let { SimpleDateFormat("d MMM yyyy, h:mm a", Locale.getDefault()).format(Date(it * 1000)) }
        ?: "—"
    // Only the first character is uppercased, so "active" becomes "Active".
    val statusCap = info.status?.replaceFirstChar { it.uppercase() } ?: "—"
    val msg = buildString {
        appendLine("Username:  ${info.username ?: "—"}")
        appendLine("Password:  ${info.password ?: "—"}")
        info.message?.takeIf { it.isNotBlank() }?.let { appendLine("Message:  $it") }
        appendLine("Status:  $statusCap")
        // Active connections fall back to 0 instead of a dash.
        appendLine("Active connections:  ${info.activeCons ?: "0"}")
        appendLine("Max connections:  ${info.maxConnections ?: "—"}")
        // append is used instead of appendLine so the message ends without a trailing newline.
        append("Expires:  $expiry")
    }
    AlertDialog.Builder(fragment.requireContext(), R.style.VlcDialog)
        .setTitle("User Info")
        .setMessage(msg)
        .setPositiveButton(R.string.ok, null)
        .show()
}
