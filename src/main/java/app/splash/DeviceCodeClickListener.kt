/*
 * Turns clicks on the device code and activation screens into actions, with each listener instance
 * fixed to one behaviour by its kind number. DeviceCodeClickListener works on the code it was
 * built with. It can copy it, show or mask it, or share it as a PNG written to the cache directory
 * and exposed through FileProvider, falling back to text when that fails.
 * SplashActionClickListener reads and changes SplashActivity state such as pollPending, the menu
 * and the splash flow. It runs the same action whether it is clicked, posted as a Runnable or
 * called as a function.
 */
package app.splash

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import app.ui.tasks.TaskRunnable
import com.beltaro.tv.R
import com.beltaro.tv.ui.splash.SplashActivity
import java.io.File
import java.io.FileOutputStream
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Click actions on the device code screen; [kind] selects copy code, toggle visibility,
 * copy PIN, share the code image, or share it through WhatsApp.
 */
class DeviceCodeClickListener(
    val activity: SplashActivity,
    val code: String,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val activity = this.activity
        val code = this.code
        // kind 0 copies the code, 1 toggles its visibility, 2 copies it as a PIN and 3 shares it
        // anywhere; every other value, not only 4, takes the targeted share branch.
        when (kind) {
            0 -> {
                val clipboard = activity.getSystemService("clipboard") as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("Device Code", code))
                Toast.makeText(activity, "Code copied: $code", Toast.LENGTH_SHORT).show()
                // captionText is read from the binding again before each change, and each write is
                // skipped when the view is absent, so the copy and toast still happen on layouts
                // without a caption.
                val captionTextview = activity.binding.captionText
                if (captionTextview != null) captionTextview.text = "Copied!"
                val captionTextview2 = activity.binding.captionText
                if (captionTextview2 != null) captionTextview2.setTextColor(activity.getColor(R.color.mint))
                val captionTextview3 = activity.binding.captionText
                // The TaskRunnable is posted on the caption view itself with a 1500 ms delay after
                // the copy.
                if (captionTextview3 != null) captionTextview3.postDelayed(TaskRunnable(27, activity), 1500L)
            }
            1 -> {
                // The flag is flipped first, so both the text and the tint below follow the new
                // state: a click while hidden shows the code, and the next click shows
                // maskedPlaceholder.
                activity.webPinBadgeVisible = !activity.webPinBadgeVisible
                val nowVisible = activity.webPinBadgeVisible
                val textView = activity.binding.valueFour
                if (textView != null) textView.text = if (nowVisible) code else activity.maskedPlaceholder
                val imageView = activity.binding.badgeIcon
                if (imageView != null) imageView.setImageTintList(ColorStateList.valueOf(activity.getColor(if (activity.webPinBadgeVisible) 2131099676 else R.color.white60)))
            }
            2 -> {
                val clipboard = activity.getSystemService("clipboard") as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("Web PIN", code))
                Toast.makeText(activity, "PIN copied", Toast.LENGTH_SHORT).show()
            }
            3 -> {
                try {
                    val bitmap = activity.createShareCard(code)
                    // The file name carries the code, so code ABC123 writes
                    // device_code_ABC123.png, and sharing the same code again overwrites that file
                    // instead of adding another.
                    val file = File(activity.cacheDir, "device_code_$code.png")
                    FileOutputStream(file).use { stream ->
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                    }
                    // The authority is the package name plus .fileprovider; it must match a
                    // provider declared for the app, or getUriForFile throws and the text share
                    // below runs.
                    val uri = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", file)
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "image/png"
                    intent.putExtra(Intent.EXTRA_STREAM, uri)
                    intent.putExtra(Intent.EXTRA_TEXT, "My device activation code: $code\nPlease activate this device.")
                    // Without this read grant the receiving app could not open the content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    activity.startActivity(Intent.createChooser(intent, "Share device code"))
                } catch (e: Exception) {
                    // Image could not be prepared: share the code as plain text instead
                    val intent = Intent(Intent.ACTION_SEND)
                    // Any failure in the try lands here, including the bitmap, the file write, the
                    // URI or startActivity, and the same text is sent without an image.
                    intent.type = "text/plain"
                    intent.putExtra(Intent.EXTRA_TEXT, "My device activation code: $code\nPlease activate this device.")
                    activity.startActivity(Intent.createChooser(intent, "Share device code"))
                }
            }
            else -> {
                try {
                    val bitmap = activity.createShareCard(code)
                    val file = File(activity.cacheDir, "device_code_$code.png")
                    FileOutputStream(file).use { stream ->
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                    }
                    val uri = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", file)
                    // This branch builds its message from a string resource with the code as
                    // argument, unlike the fixed text of kind 3.
                    val message = activity.getString(R.string.share_device_code_message, code)
                    val intent = Intent(Intent.ACTION_SEND)
                    // Restricting the intent to one package makes startActivity throw when that
                    // app is not installed, which sends control to the web fallback.
                    intent.setPackage("com.whatsapp")
                    intent.type = "image/png"
                    intent.putExtra(Intent.EXTRA_STREAM, uri)
                    intent.putExtra(Intent.EXTRA_TEXT, message)
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    // Fall back to the WhatsApp web link with the text only
                    try {
                        val message = activity.getString(R.string.share_device_code_message, code)
                        // Uri.encode escapes the message for the query string; for example, a
                        // space becomes %20 and a newline %0A.
                        val url = "https://wa.me/?text=" + Uri.encode(message)
                        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    } catch (ignored: Exception) {
                        // Reached only when the web link cannot be opened either.
                        Toast.makeText(activity, "WhatsApp not available", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}

/**
 * Actions of the activation screen. [kind]: 1 the menu (providers, logout, support, connections,
 * preferences, information), 2 support, 3 web account page, 4 provider setup, 5 one-time claim
 * code, 6 polling tick (device check again), 7 retry the whole splash flow.
 */
class SplashActionClickListener(val activity: SplashActivity, val kind: Int) : View.OnClickListener, Runnable, () -> Unit {

    /**
     * onClick, run and invoke all end in invoke, so one instance can serve as a click listener, a
     * posted Runnable or a plain function.
     */
    override fun onClick(view: View) = invoke()

    override fun run() = invoke()

    override fun invoke() {
        // Any kind not matched below, 7 included, restarts the splash flow unless the activity is
        // finishing.
        when (kind) {
            1 -> {
                val popupView = activity.layoutInflater.inflate(R.layout.dialog_activated_menu, null)
                // Passing true makes the popup focusable, so key navigation moves through its menu
                // items.
                val popup = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
                // Each item dismisses the popup before acting, and ?. skips any item the layout
                // lacks.
                popupView.findViewById<View>(R.id.menu_providers)?.setOnClickListener { popup.dismiss(); activity.openPortalProviders() }
                popupView.findViewById<View>(R.id.menu_logout)?.setOnClickListener { popup.dismiss(); activity.logoutPanel() }
                popupView.findViewById<View>(R.id.menu_support)?.setOnClickListener { popup.dismiss(); activity.openSupportMenu() }
                popupView.findViewById<View>(R.id.menu_connections)?.setOnClickListener { popup.dismiss(); activity.openPortalConnections() }
                popupView.findViewById<View>(R.id.menu_preferences)?.setOnClickListener { popup.dismiss(); activity.openPreferencesMenu() }
                popupView.findViewById<View>(R.id.menu_information)?.setOnClickListener { popup.dismiss(); activity.openInformationMenu() }
                // The menu is anchored under the menu button and shifted down 8 pixels.
                popup.showAsDropDown(activity.binding.menuButton, 0, 8)
            }
            2 -> activity.openSupportMenu()
            3 -> activity.openManageUrl(null, false)
            4 -> activity.openProviderSetup()
            5 -> showClaimCodeDialog(activity)
            6 -> {
                // pollPending is cleared even when the activity is finishing, so the pending tick
                // counts as spent either way.
                activity.pollPending = false
                if (!activity.isFinishing) {
                    // The check runs on the lifecycle scope, so it is cancelled when the activity
                    // is destroyed.
                    activity.lifecycleScope.launch { SplashDeviceCheck(activity, null).invoke(activity) }
                }
            }
            else -> if (!activity.isFinishing) activity.beginSplashFlow()
        }
    }
}
