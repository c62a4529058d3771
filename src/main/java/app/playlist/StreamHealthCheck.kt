/*
 * Runs the provider ping and the internet probe concurrently, then reports OFFLINE when both
 * return null, SLOW above 2500, and PROVIDER_DOWN when only the provider fails.
 */
package app.playlist

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun checkStreamHealth(streamUrl: String?): ConnectionIssue? = coroutineScope {
    val ping = async(block = UrlPingProbe(streamUrl, null) as suspend CoroutineScope.() -> Long?)
    val internetProbe = async(block = Generate204Probe(2, null) as suspend CoroutineScope.() -> Long?)
    val providerMs = ping.await(); val latency = internetProbe.await()
    when {
        latency == null && providerMs == null -> ConnectionIssue.OFFLINE
        (latency ?: providerMs)!! > 2500L -> ConnectionIssue.SLOW
        providerMs == null -> ConnectionIssue.PROVIDER_DOWN
        else -> null
    }
}
