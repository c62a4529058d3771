/*
 * captureScreenshot renders the decor view's root into a full-size ARGB bitmap and writes it as
 * dev_reason_millis.png. It then recycles the bitmap, and any failure is swallowed silently.
 */
package app.playlist

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import java.io.FileOutputStream

/** Developer screenshots: draws the activity's window into a PNG in the app's cache folder. */
object DevScreenshots {
    @JvmStatic
    fun captureScreenshot(activity: Activity, reason: String) {
        try {
            val root = activity.window.decorView.rootView
            // A view that hasn't been laid out has zero size, and createBitmap rejects zero
            // dimensions.
            if (root.width == 0 || root.height == 0) return
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File(activity.cacheDir, "dev_${reason}_${System.currentTimeMillis()}.png")
            // use closes the stream after compress. PNG is lossless, so the quality of 100 has no
            // effect.
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            bitmap.recycle()
        } catch (e: Throwable) {
        }
    }
}
