package com.beltaro.tv.download

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.recording.RecordingManager
import com.beltaro.tv.BeltaroTestRunner
import com.beltaro.tv.R
import com.beltaro.tv.library.Signed
import com.beltaro.tv.live.LiveTvFromStartTest
import com.beltaro.tv.ui.main.LiveTvFragment
import com.beltaro.tv.ui.main.MainActivity
import com.beltaro.tv.ui.player.PlayerActivity
import com.beltaro.tv.ui.recordings.RecordingsFragment
import com.google.android.material.switchmaterial.SwitchMaterial
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The downloads and recordings screen as the main screen's downloads deep link opens it. */
@RunWith(BeltaroTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class RecordingsScreenTest {
    private fun <T : View> find(root: View, type: Class<T>): List<T> =
        if (type.isInstance(root)) listOf(type.cast(root)!!)
        else if (root is ViewGroup) (0 until root.childCount).flatMap { find(root.getChildAt(it), type) } else emptyList()

    private fun lastDialog() = ShadowDialog.getLatestDialog()

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun listFilterGridSettingsPlayImportAndDelete() {
        Signed.signIn()
        val app = RuntimeEnvironment.getApplication()
        // A recording as the player's record button leaves it.
        val file: File = RecordingManager.INSTANCE.start(app, "Stand-in News")!!
        RecordingManager.INSTANCE.write(byteArrayOf(0x47, 1, 2, 3), 0, 4)
        RecordingManager.INSTANCE.stop()

        // The main screen's open_downloads deep link opens its downloads page.
        val main = Signed.main(Intent(app, MainActivity::class.java).putExtra("open_downloads", true))
        val screen = Signed.shown<RecordingsFragment>(main)
        Signed.await("recording listed") { screen.recordingsAdapter.itemCount == 1 }
        // The card's two buttons say what they do: share and delete.
        assertTrue(com.beltaro.tv.Screens.show(main, "recordings").containsAll(listOf("Share", "Delete")))
        val root = screen.requireView()

        // Filter chips: Downloads hides the recordings; All shows them again.
        screen.binding.chip.check(R.id.chipFilterDownloads)
        assertEquals(View.GONE, screen.binding.recordingsList.visibility)
        screen.binding.chip.check(R.id.chipFilterAll)
        assertEquals(View.VISIBLE, screen.binding.recordingsList.visibility)

        // Grid or list, remembered.
        root.findViewById<View>(R.id.btnRecordingsList).performClick()
        assertFalse(Signed.prefs().getPrefs().getBoolean("recordings_grid", true))
        root.findViewById<View>(R.id.btnRecordingsGrid).performClick()
        assertTrue(Signed.prefs().getPrefs().getBoolean("recordings_grid", false))

        // Recording settings: quality, auto stop, publish to gallery.
        root.findViewById<View>(R.id.btnRecordingsSettings).performClick()
        val settings = lastDialog()
        val spinners = find(settings.window!!.decorView, Spinner::class.java)
        spinners[0].setSelection(1)
        spinners[1].setSelection(2)
        find(settings.window!!.decorView, SwitchMaterial::class.java).single().isChecked = false
        (settings as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        val prefs = Signed.prefs().getPrefs()
        assertTrue(prefs.getString("recording_quality", "source") != "source")
        assertEquals(30, prefs.getInt("recording_auto_stop_min", 0))
        assertFalse(prefs.getBoolean("recording_publish_gallery", true))

        // Play the recording: the player gets a content URI from the app's file provider.
        screen.recordingsAdapter.clickListener.invoke(file)
        val play = Signed.started(main, PlayerActivity::class.java)
        assertTrue(play.getStringExtra("stream_url")!!.startsWith("content://com.beltaro.tv.fileprovider/"))

        // Import phone videos (the cleanup menu's first entry), with the permission granted.
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_VIDEO", "android.permission.READ_EXTERNAL_STORAGE")
        root.findViewById<View>(R.id.btnRecordingsCleanup).performClick()
        val picker = find(lastDialog().window!!.decorView, RecyclerView::class.java).first()
        Signed.await("picker rows") { picker.childCount > 0 }
        picker.getChildAt(0).performClick()
        Signed.await("import toast") { ShadowToast.getTextOfLatestToast()?.contains("phone") == true }

        // Delete after the confirmation.
        screen.recordingsAdapter.deleteListener.invoke(file)
        (lastDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Signed.await("deleted") { !file.exists() && screen.recordingsAdapter.itemCount == 0 }
        assertEquals(View.VISIBLE, screen.binding.emptyText.visibility)
    }

    @Test
    fun recordingMadeInThePlayerHoldsTheStreamAndIsListed() {
        // Full screen from the live screen's preview, then Record in the player.
        val main = LiveTvFromStartTest.startMain()
        val live = LiveTvFromStartTest.open(main, R.id.cardLiveTv, LiveTvFragment::class.java)
        Signed.await("preview") { live.currentChannel != null }
        live.binding.fullscreenButton.performClick()
        val player = Robolectric.buildActivity(PlayerActivity::class.java, LiveTvFromStartTest.nextPlayer(main)).setup().get()
        // The stand-in's clip plays nothing here, so the player reads it again after each failure: record one whole read.
        Signed.await("first read") { player.retryCount == 1 }
        fun image(view: android.widget.ImageView) = view.drawable?.let { shadowOf(it).createdFromResId }
        val playImage = image(player.binding.playButton)
        player.binding.freezeIcon.performClick()
        assertEquals("Recording started", ShadowToast.getTextOfLatestToast())
        // The Record button shows that a second press stops; play/pause keeps its own image.
        assertEquals(R.drawable.ic_record_stop, image(player.binding.freezeIcon))
        assertEquals(playImage, image(player.binding.playButton))
        Signed.await("read while recording") { player.retryCount == 2 }
        player.binding.freezeIcon.performClick()
        assertEquals("Recording saved", ShadowToast.getTextOfLatestToast())
        assertEquals(R.drawable.ic_record, image(player.binding.freezeIcon))

        val tab = Signed.main(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("open_downloads", true))
        val screen = Signed.shown<RecordingsFragment>(tab)
        Signed.await("recording listed") { screen.recordingsAdapter.itemCount == 1 }
        val file = screen.recordingsAdapter.currentList.single() as File
        // It holds the stream's bytes: the clip, whole (a retry may have read it again, or its playlist first).
        val clip = javaClass.getResourceAsStream("/standin/clip.ts")!!.readBytes().toList()
        assertTrue(java.util.Collections.indexOfSubList(file.readBytes().toList(), clip) >= 0)
        // Listed with its size, not as "Failed · 0 B" (playing a listed recording: the test above).
        Signed.await("row shown") { find(screen.binding.recordingsList, TextView::class.java).any { it.text.matches(Regex("[1-9][0-9.]* KB · .*")) } }
        // Once the (empty) downloads list is in, a listed recording still leaves no empty text.
        Signed.await("downloads collected") { screen.binding.summaryText.text.contains("downloaded") }
        assertEquals(View.GONE, screen.binding.emptyText.visibility)
    }
}
