/*
 * Decides whether this device is activated by asking the backend, with the last saved device-check
 * response standing in when the check is skipped, offline or failing. checkDevice is the core
 * path: a fresh cached active or trial answer avoids the network call, and otherwise a successful
 * backend body is saved back through PrefsManager. checkDeviceWithRetry wraps it with the pauses
 * in RETRY_DELAYS_MS, and getCachedDeviceCheck grades the stored answer by age. checkForUpdate
 * separately compares the backend version with the running one.
 */
package app.repository

import android.content.Context
import android.util.Log
import app.playlist.NetworkChecker
import app.playlist.PrefsManager
import com.beltaro.tv.data.api.BackendApi
import com.beltaro.tv.data.model.DeviceCheckRequest
import com.beltaro.tv.data.model.UpdateResult
import kotlinx.coroutines.delay
import kotlin.coroutines.cancellation.CancellationException

class AuthRepository(
    private val context: Context,
    private val api: BackendApi,
    private val prefsManager: PrefsManager,
    private val networkUtils: NetworkChecker
) {
    companion object {
        /**
         * One entry per attempt, and index 0 is never waited on, so there are three attempts with
         * pauses of 3 s and then 5 s between them.
         */
        @JvmField
        val RETRY_DELAYS_MS = longArrayOf(0L, 3000L, 5000L)
    }

    suspend fun checkDevice(
        activationCode: String,
        hardwareId: String,
        forceRefresh: Boolean
    ): CheckResult {
        if (!forceRefresh) {
            var cached: CachedSuccess? = null
            if (prefsManager.hasFreshDeviceCheck()) {
                val response = prefsManager.getDeviceCheckResponse()
                if (response != null) {
                    val status = response.status?.lowercase()
                    if ((status == "active" || status == "trial") && response.provider != null) {
                        // A missing hoursRemaining counts as unlimited, while fewer than 48
                        // remaining hours falls through to a network check even with a fresh
                        // cache.
                        if ((response.hoursRemaining ?: Int.MAX_VALUE) >= 48) {
                            response.provider?.let { prefsManager.saveProvider(it, false) }
                            Log.d("AuthRepository", "checkDevice: using 24h fresh cache (status=$status)")
                            cached = CachedSuccess(response, false)
                        }
                    }
                }
            }

            if (cached != null) {
                return cached
            }
        }

        if (!networkUtils.isOnline()) {
            // When offline, a cached answer up to 72 hours old is used, and otherwise the result
            // is Idle rather than an error.
            return getCachedDeviceCheck() ?: Idle.INSTANCE
        }

        return try {
            val phoneHint = context.getSharedPreferences("device_id_prefs", Context.MODE_PRIVATE)
                .getString("phone_hint", null)
                .takeUnless { it.isNullOrBlank() }
            val response = api.checkDevice(
                DeviceCheckRequest(activationCode, hardwareId, false, null, null, phoneHint)
            )

            if (response.isSuccessful && response.body() != null) {
                val body = response.body()!!
                // Only a body with success set is cached, yet any parsed body is returned as
                // DeviceCheckSuccess.
                if (body.success) {
                    prefsManager.saveDeviceCheck(body)
                }
                DeviceCheckSuccess(body)
            } else {
                val cached = getCachedDeviceCheck()
                cached ?: ErrorWithCode("Server error: ${response.code()}", response.code())
            }
        } catch (e: Exception) {
            Log.e("AuthRepository", "checkDevice failed", e)
            getCachedDeviceCheck() ?: ErrorWithCode(e.message ?: "Unknown error", null)
        }
    }

    suspend fun checkDeviceWithRetry(
        activationCode: String,
        hardwareId: String,
        forceRefresh: Boolean
    ): CheckResult {
        var lastResult: CheckResult = Idle.INSTANCE
        repeat(RETRY_DELAYS_MS.size) { attempt ->
            if (attempt > 0) {
                delay(RETRY_DELAYS_MS[attempt])
            }
            // Retries pass forceRefresh so the cache shortcut is bypassed, but checkDevice still
            // falls back to the cache on failure, so a usable cache ends the loop with
            // CachedSuccess.
            lastResult = checkDevice(activationCode, hardwareId, forceRefresh || attempt > 0)
            if (lastResult is DeviceCheckSuccess || lastResult is CachedSuccess) {
                return lastResult
            }
            Log.w("AuthRepository", "Attempt ${attempt + 1} failed: $lastResult")
        }
        return lastResult
    }

    suspend fun checkForUpdate(currentVersion: String): UpdateResult? {
        return try {
            val response = api.getVersion()
            if (response.isSuccessful && response.body() != null) {
                val version = response.body()!!
                UpdateResult(
                    updateAvailable = version.version != currentVersion,
                    latestVersion = version.version,
                    apkUrl = version.downloadUrl,
                    changelog = version.changelog
                )
            } else null
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the caller's coroutine stops instead of receiving null.
            throw e
        } catch (e: Exception) {
            Log.e("AuthRepository", "checkForUpdate failed", e)
            null
        }
    }

    fun getCachedDeviceCheck(): CachedSuccess? {
        val response = prefsManager.getDeviceCheckResponse() ?: return null
        // With no provider in the response and no stored server URL, the cache is treated as
        // unusable.
        if (response.provider == null && prefsManager.getServerUrl().isNullOrEmpty()) {
            return null
        }
        response.provider?.let { prefsManager.saveProvider(it, false) }
        val checkTime = prefsManager.getCachePrefs().getLong("cache_timestamp", 0L)
        val now = System.currentTimeMillis()
        // Example: for a response saved 50 hours ago, isFresh is false and isWithin72h is true,
        // giving a stale CachedSuccess; a zero timestamp rejects the cache.
        val isFresh = checkTime != 0L && (now - checkTime) < 172_800_000L // 48h
        val isWithin72h = checkTime != 0L && (now - checkTime) < 259_200_000L
        return when {
            isFresh -> CachedSuccess(response, false)
            isWithin72h -> CachedSuccess(response, true)
            else -> null
        }
    }
}
