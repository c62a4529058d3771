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

/**
 * Click actions on the device code screen; [kind] selects copy code, toggle visibility,
 * copy PIN, share the code image, or share it through WhatsApp.
 */
class DeviceCodeClickListener(
    val activity: SplashActivity,
    val code: String,
    val kind: Int
) : View.OnClickListener {

    /**
     * Any kind value other than 0 to 3 takes the WhatsApp branch. Each caption access below
     * re-checks the binding view for null.
     */
    override fun onClick(view: View) {
        val activity = this.activity
        val code = this.code
        when (kind) {
            0 -> {
                val clipboard = activity.getSystemService("clipboard") as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("Device Code", code))
                Toast.makeText(activity, "Code copied: $code", Toast.LENGTH_SHORT).show()
                val captionTextview = activity.binding.captionText
                if (captionTextview != null) captionTextview.text = "Copied!"
                val captionTextview2 = activity.binding.captionText
                if (captionTextview2 != null) captionTextview2.setTextColor(activity.getColor(R.color.mint))
                val captionTextview3 = activity.binding.captionText
                // After 1500 ms the caption is handed to TaskRunnable(27, activity).
                if (captionTextview3 != null) captionTextview3.postDelayed(TaskRunnable(27, activity), 1500L)
            }
            1 -> {
                // The flag is flipped before it is read, so the text and tint below show the new
                // state.
                activity.codeVisible = !activity.codeVisible
                val nowVisible = activity.codeVisible
                val textView = activity.binding.valueFour
                if (textView != null) textView.text = if (nowVisible) code else activity.maskedText
                val imageView = activity.binding.badgeIcon
                if (imageView != null) imageView.setImageTintList(ColorStateList.valueOf(activity.getColor(if (activity.codeVisible) 2131099676 else R.color.white60)))
            }
            2 -> {
                val clipboard = activity.getSystemService("clipboard") as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("Web PIN", code))
                Toast.makeText(activity, "PIN copied", Toast.LENGTH_SHORT).show()
            }
            3 -> {
                try {
                    val bitmap = activity.createCodeBitmap(code)
                    // The file name includes the code, so sharing the same code again overwrites
                    // the earlier cache file.
                    val file = File(activity.cacheDir, "device_code_$code.png")
                    FileOutputStream(file).use { stream ->
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                    }
                    // The authority must match the provider declared as packageName +
                    // ".fileprovider". A file outside its paths makes getUriForFile throw, which
                    // lands in the plain-text fallback.
                    val uri = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", file)
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "image/png"
                    intent.putExtra(Intent.EXTRA_STREAM, uri)
                    intent.putExtra(Intent.EXTRA_TEXT, "My device activation code: $code\nPlease activate this device.")
                    // Without the read grant the receiving app cannot open the content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    activity.startActivity(Intent.createChooser(intent, "Share device code"))
                } catch (e: Exception) {
                    // Image could not be prepared: share the code as plain text instead
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "text/plain"
                    intent.putExtra(Intent.EXTRA_TEXT, "My device activation code: $code\nPlease activate this device.")
                    activity.startActivity(Intent.createChooser(intent, "Share device code"))
                }
            }
            else -> {
                try {
                    val bitmap = activity.createCodeBitmap(code)
                    val file = File(activity.cacheDir, "device_code_$code.png")
                    FileOutputStream(file).use { stream ->
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                    }
                    val uri = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", file)
                    val message = activity.getString(R.string.share_device_code_message, code)
                    val intent = Intent(Intent.ACTION_SEND)
                    // Limiting the intent to WhatsApp makes startActivity throw when it is not
                    // installed, which triggers the wa.me fallback.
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
                        // Uri.encode escapes spaces and newlines so the whole message survives as
                        // one query value.
                        val url = "https://wa.me/?text=" + Uri.encode(message)
                        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    } catch (ignored: Exception) {
                        // Reached only when no app can open the wa.me link either.
                        Toast.makeText(activity, "WhatsApp not available", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}
