/*
 * Sends the stored token and platform to the backend API on each execute call and swallows any
 * failure, so callers never see an exception.
 */
package app.ui.handlers

import com.beltaro.tv.data.api.BackendApi
import com.beltaro.tv.data.model.RegisterFcmTokenRequest

class FcmTokenRegistrar(
    private val activity: MainActivity2,
    private val token: String,
    private val platform: String
) {
    
    /**
     * A getter rather than a stored field, so each call reads the activity's current client.
     */
    private val backendApi: BackendApi get() = activity.backendApi

    private val registrationExecutor: suspend () -> Unit = {
        backendApi.registerFcmToken(RegisterFcmTokenRequest(token, platform))
    }

    suspend fun execute() {
        try {
            registrationExecutor()
        } catch (e: Throwable) {
            // Registration failures are ignored.
        }
    }
}
