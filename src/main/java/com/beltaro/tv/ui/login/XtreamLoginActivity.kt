/*
 * Presents a form for either Xtream server credentials or a single M3U URL, prefilled from values
 * PrefsManager has saved, and turns a submission into the device's active playlist. The two type
 * buttons flip m3uMode and call updateTypeUi, which shows or hides the username row and restyles
 * the buttons. Saving goes through savePlaylist, which either rewrites the current playlist row or
 * inserts a new one, activates it in the DAO and stores its id under "active_playlist_id" in
 * shared preferences. injectMembers must fill the injected fields before onCreate reads
 * prefsManager.
 */
package com.beltaro.tv.ui.login

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.beltaro.tv.R
import com.beltaro.tv.data.model.Playlist
import dagger.hilt.android.AndroidEntryPoint
import app.data.query2.DatabaseMigrations
import app.data.query2.LiveStreamLoadBlock
import app.data.query2.PlaylistDao2
import app.binding.ActivityLoginBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import app.playlist.PrefsManager
import app.repository.PlaylistActivator
import app.repository.PlaylistOkResult
import app.repository.PlaylistRepository
import app.repository.SavePlaylistAction
import storage.ColumnIndexes
import util.ViewUtils
import app.advanced.UiStyles
import app.xtream.LoginClickListener
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@AndroidEntryPoint
class XtreamLoginActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate; every method that touches the views assumes onCreate has already run.
     */
    lateinit var binding: ActivityLoginBinding

    @Inject
    lateinit var prefsManager: PrefsManager

    @Inject
    lateinit var playlistDao: PlaylistDao2

    @Inject
    lateinit var deviceSelfRepository: PlaylistRepository

    @JvmField
    var m3uMode: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any injected field is read, so the prefill below finds prefsManager set.
        injectMembers()
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        listOf(binding.serverInput, binding.usernameInput, binding.passwordInput).forEach { field ->
            field.background = getDrawable(R.drawable.bg_input_netflix)
        }

        val loginButton = binding.btnLogin
        // The drawable replaces the default background, and clearing the tint list, stroke and
        // state-list animator keeps the button's own styling from being drawn over it; text and
        // icon share one color.
        loginButton.background = loginButton.context.getDrawable(R.drawable.bg_login_button)
        loginButton.backgroundTintList = null
        loginButton.strokeWidth = 0
        loginButton.setTextColor(0xFF1A1300.toInt())
        loginButton.iconTint = ColorStateList.valueOf(0xFF1A1300.toInt())
        loginButton.stateListAnimator = null

        ViewUtils.setupRootView(binding.root)

        // Each saved value is applied only when non-null, so a missing preference leaves its field
        // empty.
        prefsManager.getSavedServerUrl()?.let { binding.serverInput.setText(it) }
        prefsManager.getSavedUsername()?.let { binding.usernameInput.setText(it) }
        prefsManager.getSavedPassword()?.let { binding.passwordInput.setText(it) }

        // Draws the Xtream layout on first show, since m3uMode starts false.
        updateTypeUi()

        binding.btnTypeXtream.setOnClickListener {
            m3uMode = false
            updateTypeUi()
        }
        binding.btnTypeM3u.setOnClickListener {
            m3uMode = true
            updateTypeUi()
        }

        // Connect validates the server (app.xtream: player_api.php / M3U check) before saving.
        binding.btnLogin.setOnClickListener(LoginClickListener(this, 0))
        binding.backButton.setOnClickListener { finish() }
    }

    /**
     * Both branches keep serverRow visible because the server field doubles as the M3U URL input;
     * only the username row, the label, the hint and the button styles change.
     */
    fun updateTypeUi() {
        if (m3uMode) {
            binding.usernameRow.visibility = View.GONE
            binding.serverRow.visibility = View.VISIBLE
            binding.urlLabel.text = "M3U URL"
            binding.serverInput.hint = "http://example.com/get.php?username=...&type=m3u_plus"
            UiStyles.styleButton(binding.btnTypeM3u)
            UiStyles.styleFocusedButton(binding.btnTypeXtream, null)
        } else {
            binding.usernameRow.visibility = View.VISIBLE
            binding.serverRow.visibility = View.VISIBLE
            binding.urlLabel.text = "Server URL"
            binding.serverInput.hint = "http://example.com:8080"
            UiStyles.styleButton(binding.btnTypeXtream)
            UiStyles.styleFocusedButton(binding.btnTypeM3u, null)
        }
    }

    /**
     * Reads the form and, when it is complete, saves and closes; incomplete input returns silently
     * with no message.
     */
    private fun performLogin() {
        val url = binding.serverInput.text.toString().trim()
        // In M3U mode the credentials are forced to empty strings, so leftover text in the hidden
        // fields never reaches the saved playlist.
        val user = if (m3uMode) "" else binding.usernameInput.text.toString().trim()
        val pass = if (m3uMode) "" else binding.passwordInput.text.toString().trim()

        if (url.isEmpty()) {
            return
        }
        // Xtream needs all three fields; for example, a URL with a blank password stops here.
        if (!m3uMode && (user.isEmpty() || pass.isEmpty())) {
            return
        }

        // finish runs once savePlaylist returns; a failed save throws before it.
        lifecycleScope.launch {
            // The playlist name is fixed to "Playlist 1" on this path.
            savePlaylist("Playlist 1", url, user, pass, if (m3uMode) "m3u" else "xtream")
            finish()
        }
    }

    /** Saves the checked playlist (app.xtream login flow): local, active, best-effort remote copy. */
    suspend fun performLogin(name: String, serverUrl: String, username: String, password: String, type: String) {
        // Entry point for callers outside this activity; it only delegates to savePlaylist.
        savePlaylist(name, serverUrl, username, password, type)
    }

    /**
     * Field injection from the application component, as Hilt's generated base class does: each
     * field takes the singleton whose SwitchingProvider case builds its type.
     */
    private fun injectMembers() {
        // Skips the manual lookup when the fields are already set, so a second call changes
        // nothing.
        if (this::prefsManager.isInitialized) return
        // Returns without injecting if the application is not a generated component holder,
        // leaving the fields unset.
        val holder = application as? dagger.hilt.internal.GeneratedComponentManager<*> ?: return
        val c = holder.generatedComponent() as app.di.ApplicationComponentImpl
        prefsManager = c.prefsProvider.get() as PrefsManager
        playlistDao = c.getWatchHistoryDao()
        deviceSelfRepository = c.deviceRepoProvider.get() as PlaylistRepository
    }

    companion object {
        /** HTTP client of the server checks (XtreamAuthChecker, M3uUrlValidator). */
        @JvmStatic
        fun createHttpClient(activity: XtreamLoginActivity): OkHttpClient = activity.buildHttpClient()
    }

    /**
     * callTimeout caps the whole call at 20 seconds, so the 25-second read timeout can only apply
     * within that budget; redirects, including those between HTTP and HTTPS, are followed.
     */
    private fun buildHttpClient(): OkHttpClient =
        OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(25, TimeUnit.SECONDS)
            .callTimeout(20, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .followRedirects(true)
            .followSslRedirects(true)
            .build()

    // Stores the playlist locally and makes it the active one; a playlist with
    // unchanged credentials is left as it is.
    private suspend fun savePlaylist(
        name: String,
        serverUrl: String,
        username: String,
        password: String,
        type: String
    ) {
        try {
            val existing = playlistDao.getCurrentPlaylist()
            // Credentials match only when URL, username, password and type are all equal; for
            // example, re-submitting the same Xtream login leaves the row untouched, even when the
            // name argument differs.
            val sameCreds = existing != null && existing.serverUrl == serverUrl && existing.username == username && existing.password == password && existing.type == type
            if (!sameCreds) {
                val term = LiveStreamLoadBlock(1)
                // Runs before either branch writes, against the DAO's database.
                ColumnIndexes.performSuspending(term, playlistDao.db, false, true)
                if (existing != null) {
                    // The copy keeps the existing id and other columns, replacing only the five
                    // form values.
                    val updated = existing.copy(name = name, serverUrl = serverUrl, username = username, password = password, type = type)
                    playlistDao.update(updated)
                    playlistDao.activatePlaylist(updated.id)
                    prefsManager.sharedPrefs().edit().putLong("active_playlist_id", updated.id).apply()
                } else {
                    // The URL goes to exactly one of the two remote fields, depending on type.
                    val xtreamUrl = if (type == "m3u") null else serverUrl
                    val m3u = if (type == "m3u") serverUrl else null
                    // The remote copy is best-effort; without it the playlist stays local only
                    val remoteId: Long? = runCatching {
                        // The remote call runs on the IO dispatcher; any exception, or a result
                        // that is not PlaylistOkResult, yields a null remoteId.
                        val setResult = withContext(Dispatchers.IO) {
                            SavePlaylistAction(deviceSelfRepository, name, type, xtreamUrl, username, password, m3u, null).invokeSuspend(Unit)
                        }
                        val okResult = setResult as? PlaylistOkResult
                        okResult?.playlist?.id
                    }.getOrNull()
                    // Inserted with isActive true; pendingUpload is true exactly when no remote id
                    // came back, so the row records whether the remote save failed.
                    val id = playlistDao.insert(
                        Playlist(
                            name = name,
                            serverUrl = serverUrl,
                            username = username,
                            password = password,
                            type = type,
                            isActive = true,
                            backendId = remoteId,
                            pendingUpload = remoteId == null
                        )
                    )
                    // Activation uses the id returned by insert, and the same id is then written
                    // to preferences.
                    playlistDao.activatePlaylist(id)
                    prefsManager.sharedPrefs().edit().putLong("active_playlist_id", id).apply()
                    // Remote activation is attempted only when a remote id exists, and runCatching
                    // swallows its failure without affecting the local save.
                    remoteId?.let { rid ->
                        runCatching {
                            withContext(Dispatchers.IO) { PlaylistActivator(deviceSelfRepository, rid).activate() }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Errors while saving reach runXtreamLogin, which shows them and keeps the form open
            throw e
        }
    }
}
