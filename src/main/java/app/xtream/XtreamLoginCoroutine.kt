/*
 * Checks the login input on a background dispatcher. On success it saves the connection, passes it
 * to the activity's login and replaces the task with the main screen. In M3U mode it first reads
 * username and password from the playlist URL's query; if both are found, an Xtream check runs
 * against the URL's scheme, host and port, with M3U validation as a fallback. Otherwise only the
 * M3U URL is checked and saved with empty credentials. Each failure goes through showError, which
 * re-enables the form.
 */
package app.xtream

import android.content.Intent
import app.playlist.PrefsManager
import com.beltaro.tv.ui.advanced.AdvancedMainActivity
import com.beltaro.tv.ui.main.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import android.view.View
import com.beltaro.tv.ui.login.XtreamLoginActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CancellationException
import app.repository.decodeQueryValue

suspend fun runXtreamLogin(
    activity: XtreamLoginActivity,
    url: String,
    username: String,
    password: String
) {
    try {
        if (activity.m3uMode) {
            // ── M3U MODE: parse de M3U link ──────────────────────────
            val parsed = try {
                // A malformed URL throws here and yields three empty strings, which routes control
                // to the pure M3U branch.
                val u = java.net.URL(url)
                val query = u.query ?: ""
                // A parameter without "=" maps to an empty value, and a repeated key keeps its
                // last value because associate overwrites earlier pairs.
                val params = query.split("&").associate {
                    val kv = it.split("=", limit = 2)
                    kv[0] to decodeQueryValue(kv.getOrNull(1) ?: "")
                }
                val user = params["username"] ?: ""
                val pass = params["password"] ?: ""
                val host = "${u.protocol}://${u.host}${if (u.port != -1) ":${u.port}" else ""}"
                Triple(host, user, pass)
            } catch (e: Exception) {
                Triple("", "", "")
            }

            // Both credentials must be non-empty; a URL carrying only one of them is handled as a
            // plain playlist.
            if (parsed.second.isNotEmpty() && parsed.third.isNotEmpty()) {
                // M3U bevat Xtream credentials → normaal verbinden
                val (serverUrl, xtreamUser, xtreamPass) = parsed
                val authResult = withContext(Dispatchers.IO) {
                    // The cast expects the checker to produce a success flag paired with an
                    // optional error message.
                    XtreamAuthChecker(null, activity, serverUrl, xtreamUser, xtreamPass).invokeSuspend(Unit) as Pair<Boolean, String?>
                }
                // Probeer eerst Xtream auth, dan M3U validatie als fallback
                val finalResult = if (authResult.first) {
                    Pair(true, null)
                } else {
                    val m3uResult = withContext(Dispatchers.IO) {
                        M3uUrlValidator(url, activity, null).invokeSuspend(Unit) as Pair<Boolean, String?>
                    }
                    if (m3uResult.first) Pair(true, null)
                    else Pair(false, authResult.second ?: m3uResult.second)
                }
                if (!finalResult.first) {
                    showError(activity, finalResult.second ?: "Connection failed. Check your URL.")
                    return
                }
                // The extracted host and credentials are stored with type "m3u", and saving
                // happens before performLogin.
                activity.prefsManager.saveConnection(serverUrl, xtreamUser, xtreamPass, "m3u")
                activity.performLogin("My Playlist", serverUrl, xtreamUser, xtreamPass, "m3u")
            } else {
                // Pure M3U validatie
                val m3uResult = withContext(Dispatchers.IO) {
                    M3uUrlValidator(url, activity, null).invokeSuspend(Unit) as Pair<Boolean, String?>
                }
                if (!m3uResult.first) {
                    showError(activity, m3uResult.second ?: "Connection failed. Check your URL.")
                    return
                }
                // The whole playlist URL, not only its host, is stored as the server, with empty
                // credentials.
                activity.prefsManager.saveConnection(url, "", "", "m3u")
                activity.performLogin("My Playlist", url, "", "", "m3u")
            }
        } else {
            // ── XTREAM MODE ──────────────────────────────────────────
            val (success, error) = withContext(Dispatchers.IO) {
                XtreamAuthChecker(null, activity, url, username, password).invokeSuspend(Unit) as Pair<Boolean, String?>
            }
            if (!success) {
                showError(activity, error ?: "Connection failed. Check your credentials.")
                return
            }
            activity.prefsManager.saveConnection(url, username, password, "xtream")
            activity.performLogin("My Playlist", url, username, password, "xtream")
        }

        // Reached only after a success path; each failure returns early after showError, so
        // navigation is skipped.
        openMainActivity(activity)
        activity.finish()

    } catch (e: CancellationException) {
        // Rethrown so that cancelling the job stops it instead of showing an error message.
        throw e
    } catch (e: Exception) {
        // Any other exception, from parsing or the network, restores the form so the user can retry.
        showError(activity, "Error: ${e.message}")
    }
}

// ── Helpers ───────────────────────────────────────────────

private fun showError(activity: XtreamLoginActivity, message: String) {
    activity.binding.statusText.text = message
    activity.binding.connectButton.isEnabled = true
    activity.binding.progressBar.visibility = View.GONE
}

private fun openMainActivity(activity: XtreamLoginActivity) {
    activity.binding.statusText.text = "Connected! Loading channels..."
    // NEW_TASK with CLEAR_TASK makes the chosen screen the root of a fresh task, so back
    // navigation cannot return to the login screen.
    val intent = Intent(activity, if (PrefsManager(activity).isAdvancedMode()) AdvancedMainActivity::class.java else MainActivity::class.java).apply {
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    }
    activity.startActivity(intent)
}

/** The connect job LoginClickListener launches: [runXtreamLogin]. */
class XtreamLoginCoroutine(
    completion: Continuation<*>?,
    private val activity: XtreamLoginActivity,
    private val url: String,
    private val username: String,
    private val password: String
) : suspend (CoroutineScope) -> Unit {
    /**
     * View updates in runXtreamLogin run on the launching dispatcher, since each withContext
     * switches back there, so this job must be launched on the main thread.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        runXtreamLogin(activity, url, username, password)
    }
}
