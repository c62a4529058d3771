/*
 * Shows a non-cancelable progress dialog while the entered address and credentials are validated,
 * then acts on the result. An OkResult saves straight away, and an UnreachableResult shows an
 * error. A DisabledResult or ExpiredResult asks for confirmation, and its positive button passes
 * the same inputs to PlaylistDialogClickListener with flag 0 or 1. savePlaylist either creates a
 * playlist remotely and locally, or updates an existing one; it calls requireContext, so the
 * fragment must still be attached.
 */
package app.ui.handlers

import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.repository.DisabledResult
import app.repository.ErrorResult
import app.repository.ExpiredResult
import app.repository.OkResult
import app.repository.PlaylistOkResult
import app.repository.SuccessResult
import app.repository.UnreachableResult
import com.beltaro.tv.data.model.Playlist
import com.beltaro.tv.ui.main.PlaylistFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The form values are captured when saving starts; existing must be non-null whenever isEditing is
 * true, because savePlaylist dereferences it with !!.
 */
class PlaylistSaveCoroutine(
    private val existing: Playlist?,
    private val fragment: PlaylistFragment,
    private val url: String,
    private val username: String,
    private val password: String,
    private val type: String,
    private val name: String,
    private val isEditing: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val builder = AlertDialog.Builder(fragment.requireContext(), 2132148932)
        val layout = LinearLayout(fragment.requireContext())
        layout.orientation = LinearLayout.VERTICAL
        // The same padding value frames the whole layout and also sets the gap between the
        // progress bar and the label.
        val padding = layout.resources.getDimensionPixelSize(2131166307)
        layout.setPadding(padding, padding, padding, padding)
        layout.gravity = Gravity.CENTER
        layout.addView(ProgressBar(fragment.requireContext()))
        val label = TextView(fragment.requireContext())
        label.text = fragment.getString(2132083424)
        label.setTextColor(label.resources.getColor(2131100550, null))
        label.gravity = Gravity.CENTER
        label.setPadding(0, padding, 0, 0)
        layout.addView(label)
        // Non-cancelable progress dialog shown while the playlist is validated
        val progressDialog = builder.setView(layout).setCancelable(false).create()
        progressDialog.show()

        val result = fragment.playlistValidator.validate(url, username, password)
        // The dialog is dismissed before any follow-up dialog, toast or error, so the two never
        // overlap.
        progressDialog.dismiss()
        when (result) {
            is OkResult -> savePlaylist(existing, fragment, type, url, name, username, password, isEditing)
            is DisabledResult -> if (fragment.isAdded && fragment.view != null) {
                AlertDialog.Builder(fragment.requireContext(), 2132148932)
                    .setTitle(2132083212)
                    .setMessage(fragment.getString(2132083426, result.statusText))
                    .setPositiveButton(
                        2132083306,
                        PlaylistDialogClickListener(fragment, type, url, isEditing, existing, name, username, password, 0)
                    )
                    .setNegativeButton(2132082805, null)
                    .show()
            }
            is UnreachableResult -> fragment.showError(fragment.getString(2132083425, result.message))
            is ExpiredResult -> if (fragment.isAdded && fragment.view != null) {
                AlertDialog.Builder(fragment.requireContext(), 2132148932)
                    .setTitle(2132083212)
                    .setMessage(fragment.getString(2132083428, result.expiryDate))
                    .setPositiveButton(
                        2132083306,
                        PlaylistDialogClickListener(fragment, type, url, isEditing, existing, name, username, password, 1)
                    )
                    .setNegativeButton(2132082805, null)
                    .show()
            }
        }
    }

    companion object {
        suspend fun savePlaylist(
            existing: Playlist?,
            fragment: PlaylistFragment,
            type: String,
            url: String,
            name: String,
            username: String,
            password: String,
            isEditing: Boolean
        ) {
            // M3U playlists send the address as playlist URL, others as server URL
            val isM3u = type == "m3u"
            // For example, type "m3u" with address X gives serverUrl null and m3uUrl X; any other
            // type gives serverUrl X and m3uUrl null.
            val serverUrl = if (isM3u) null else url
            val m3uUrl = if (isM3u) url else null

            if (!isEditing) {
                val outcome = fragment.playlistRepository.createPlaylist(name, type, serverUrl, username, password, m3uUrl)
                // Any outcome other than PlaylistOkResult leaves backendId null, which sets
                // pendingUpload to true on the local row.
                val backendId = (outcome as? PlaylistOkResult)?.playlist?.id
                // The local row stores the address as serverUrl whatever the type, unlike the
                // split sent to the repository.
                val playlist = Playlist(
                    name = name,
                    serverUrl = url,
                    username = username,
                    password = password,
                    type = type,
                    backendId = backendId,
                    pendingUpload = backendId == null
                )
                val id = fragment.playlistDao.insert(playlist)
                // Only the create path clears the shared last-sync time and sets the refresh flag;
                // the edit path leaves both unchanged.
                PlaylistFragment.lastSyncTime = 0L
                fragment.prefsManager.setRefreshRequired(true)
                Toast.makeText(fragment.requireContext(), fragment.getString(2132083211), Toast.LENGTH_SHORT).show()
                // insert returns the new row id, and the copy carries it. The follow-up runs in
                // the view lifecycle scope, so it is cancelled together with the view.
                val saved = playlist.copy(id = id)
                fragment.viewLifecycleOwner.lifecycleScope.launch(block = PlaylistSavedCoroutine(saved, fragment))
                return
            }

            // This throws a NullPointerException if editing was requested without an existing
            // playlist.
            val playlist = existing!!
            val backendId = playlist.backendId
            // Only playlists known to the backend and not owned by a reseller are updated remotely
            if (backendId != null && !playlist.isReseller) {
                val outcome = fragment.playlistRepository.updatePlaylist(
                    name, type, serverUrl, username, password, m3uUrl, backendId
                )
                // An ErrorResult stops here, before the local row is touched, so local and remote
                // stay as they were; any other outcome falls through.
                if (outcome is ErrorResult) {
                    fragment.showError(outcome.message)
                    return
                }
            }
            // copy keeps the id, backendId and all other fields, replacing only the edited form
            // values.
            fragment.playlistDao.update(
                playlist.copy(name = name, serverUrl = url, username = username, password = password, type = type)
            )
            Toast.makeText(fragment.requireContext(), 2132083223, Toast.LENGTH_SHORT).show()
        }
    }
}
