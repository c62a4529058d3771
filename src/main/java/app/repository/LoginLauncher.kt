/*
 * Runs the URL login use case on the IO dispatcher, returning whatever result it produces, typed
 * only as Any.
 */
package app.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoginLauncher(
    private val repository: PlaylistValidator,
    private val serverUrl: String,
    private val username: String,
    private val password: String
) {
    suspend fun launch(): Any {
        return withContext(Dispatchers.IO) {
            UrlLoginUseCase(repository, serverUrl, username, password).run()
        }
    }
}
