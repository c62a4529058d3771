package app.fcm

import android.util.Log
import com.beltaro.tv.data.model.RegisterFcmTokenRequest
import com.beltaro.tv.service.BeltaroFcmService

/**
 * Registers the FCM token with the backend, logging a warning on failure.
 */
class FcmTokenRegistrar(
    private val service: BeltaroFcmService,
    private val token: String,
    private val deviceId: String,
) {
    suspend fun run() {
        // Failures are only logged, not rethrown or retried, so the caller carries on.
        runCatching {
            service.backendApi.registerFcmToken(RegisterFcmTokenRequest(deviceId, token))
        }.onFailure { error ->
            Log.w("BeltaroFcm", "register-fcm-token failed: ${error.message}")
        }
    }
}
