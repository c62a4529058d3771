/*
 * Keeps a device bearer token for an HTTP API: it logs in with the device short code and a stored
 * PIN, holds the token in memory and in shared preferences under "device_jwt", and sends it with
 * API calls. cachedToken reads memory first and falls back to preferences, while loginBlocking is
 * the only path that stores a new token, through setToken. apiCallBlocking and
 * fetchManageUrlBlocking try the cached token first; on a 401 or a missing token they log in once
 * and retry once. refreshIfStale puts re-logins under loginLock. Failures become null or status
 * values and are reported as DevTelemetry events.
 */
package com.beltaro.tv.data.api

import app.playlist.AppPreferences
import app.playlist.AppUtils
import app.playlist.DevTelemetry
import com.google.gson.Gson
import dagger.hilt.android.qualifiers.ApplicationContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import android.content.Context
import java.util.concurrent.TimeUnit

class DeviceSession(
    @ApplicationContext private val context: Context,
    private val prefs: AppPreferences,
    private val gson: Gson
) {
    /**
     * Built on first use; every call in callApi and callManageUrl uses this client, and
     * loginBlocking uses it when called from inside this class.
     */
    private val bareClient: OkHttpClient by lazy {
        // 30-second timeout on the builder
        OkHttpClient.Builder()
            .callTimeout(30, TimeUnit.SECONDS)
            .build()
    }
    /**
     * Held only by refreshIfStale.
     */
    private val loginLock = Any()

    companion object {
        /** The bare client with its 30-second call timeout, as SingletonFactory kind 10 builds it. */
        @JvmStatic
        fun createBareClient(): OkHttpClient = OkHttpClient.Builder()
            .callTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Volatile, so a token written by one thread is seen by readers of cachedToken without
     * locking.
     */
    @Volatile private var token: String? = null

    /**
     * Null when the key is absent or the preferences cannot be read.
     */
    private fun persistedToken(): String? = runCatching {
        prefs.sharedPreferences().getString("device_jwt", null)
    }.getOrNull()

    /**
     * Updates memory first, then persists with apply(); a null or blank token removes the key, so
     * persistedToken later returns null.
     */
    private fun setToken(newToken: String?) {
        token = newToken
        runCatching {
            prefs.sharedPreferences().edit().also { it ->
                if (newToken.isNullOrBlank()) {
                    it.remove("device_jwt")
                } else {
                    it.putString("device_jwt", newToken)
                }
            }.apply()
        }
    }

    fun trace(event: String, payload: Map<String, Any?> = emptyMap()) {
        // Telemetry errors are swallowed so logging never breaks the caller.
        runCatching { DevTelemetry.track(context, event, payload) }
    }

    /** Logs a login failure and returns null so call sites can `return trace(reason)`. */
    private fun trace(reason: String): String? {
        trace("ds_login_fail", mapOf("reason" to reason))
        return null
    }

    /**
     * Copies the persisted token into memory on first use; while preferences hold none, each call
     * reads them again.
     */
    fun cachedToken(): String? = token ?: persistedToken().also { token = it }

    /** Logs in again. Returns the new token, or null when login failed. */
    fun forceRefresh(): String? {
        return loginBlocking(bareClient)
    }

    fun ensureToken(bareClient: OkHttpClient): String? = cachedToken() ?: loginBlocking(bareClient)

    /**
     * Calls [path] with the cached token; when there is none or the server answers 401,
     * logs in and calls once more. Returns the outcome as `(code, body)`; a failed call
     * gives `(0, null)` and a failed login gives `(401, null)`.
     */
    fun apiCallBlocking(
        method: String,
        path: String,
        jsonBody: String? = null
    ): Pair<Int, String?> {
        // Leading slashes on path are trimmed, so "/api/x" and "api/x" give the same URL with a
        // single slash.
        val fullUrl = "${"https://sync.example/Pro".trimEnd('/')}/${path.trimStart('/')}"
        // A blank token counts as none and goes straight to login.
        val bearerToken = cachedToken()?.takeIf { !it.isNullOrBlank() }
        if (bearerToken != null) {
            val (code, body) = callApi(fullUrl, method, jsonBody, bearerToken)
            // Any other code, including 0 from a failed call, is returned without logging in.
            if (code != 401) return code to body
        }
        // Only one login is tried, and the retried call's result is returned as it is, even
        // another 401.
        val freshToken = loginBlocking(bareClient) ?: run {
            runCatching { DevTelemetry.track(context, "ds_call_no_token", mapOf("path" to path, "method" to method)) }
            return 401 to null
        }
        return callApi(fullUrl, method, jsonBody, freshToken)
    }

    fun fetchManageUrlBlocking(): String? {
        val fullUrl = "${"https://sync.example/Pro".trimEnd('/')}/api/my/manage-url"
        val bearerToken = cachedToken()?.takeIf { !it.isNullOrBlank() }
        if (bearerToken != null) {
            val r = callManageUrl(fullUrl, bearerToken)
            // Both null (failure or non-2xx) and "401" fall through to login.
            if (r != null && r != "401") return r
        }
        val freshToken = loginBlocking(bareClient) ?: return null
        val second = callManageUrl(fullUrl, freshToken)
        // A second "401" becomes null, so callers see only a URL or null.
        return second?.takeIf { it != "401" }
    }

    /**
     * Each failed step logs its own reason and returns null without touching the stored token.
     */
    fun loginBlocking(bareClient: OkHttpClient): String? {
        // An unreadable short code is treated like a missing one.
        val shortCode = runCatching { AppUtils.getShortCode(context) }.getOrNull()
            ?: return trace("no_short_code")
        if (shortCode.isBlank()) return trace("no_short_code")

        val pin = runCatching { prefs.sharedPreferences().getString("web_login_pin", null) }
            .getOrNull()
        if (pin.isNullOrBlank()) return trace("no_pin")

        // Uses the same JSON keys as DsLoginRequest.
        val body = gson.toJson(mapOf("short_code" to shortCode, "pin" to pin))
        val req = Request.Builder()
            .url("${"https://sync.example/Pro".trimEnd('/')}/api/my/login")
            .post(body.toRequestBody("application/json".toMediaType()))
            .build()
        // Any failure to execute the call or read its body counts as "transport".
        val (code, respBody) = runCatching { bareClient.newCall(req).execute().use { r -> r.code to r.body?.string() } }
            .getOrNull() ?: return trace("transport")
        // For example, a 403 is logged as "http_403".
        if (code !in 200..299) return trace("http_$code")
        // A thrown parse error gives "parse_fail"; valid JSON without a token gives null and then
        // "no_token_field".
        val parsed = runCatching {
            gson.fromJson(respBody, DsLoginResponse::class.java)?.token
        }.getOrElse { return trace("parse_fail") }
        if (parsed.isNullOrBlank()) return trace("no_token_field")
        setToken(parsed)
        return parsed
    }

    fun refreshIfStale(staleToken: String?, bareClient: OkHttpClient): String? {
        synchronized(loginLock) {
            val now = cachedToken()
            // Logs in again only when no token is cached or the cached one is still the rejected
            // one; otherwise another thread has already refreshed it.
            if (now.isNullOrBlank() || now == staleToken) return loginBlocking(bareClient)
            return now
        }
    }

    private fun callApi(
        url: String,
        method: String,
        jsonBody: String?,
        bearer: String?
    ): Pair<Int, String?> = runCatching {
        val req = Request.Builder().url(url)
        if (!bearer.isNullOrBlank()) req.header("Authorization", "Bearer $bearer")
        // GET and DELETE send no body; other methods always send JSON, an empty string when
        // jsonBody is null.
        when (method.uppercase()) {
            "GET" -> req.get()
            "DELETE" -> req.delete()
            else -> req.method(
                method.uppercase(),
                (jsonBody ?: "").toRequestBody("application/json".toMediaType())
            )
        }
        // Any exception, network failure included, gives (0, null).
        bareClient.newCall(req.build()).execute().use { r -> r.code to r.body?.string() }
    }.getOrDefault((0 to null))

    // Returns "401" when the token was rejected, so the caller can log in and retry.
    private fun callManageUrl(url: String, bearer: String): String? = runCatching {
        val req = Request.Builder().url(url).header("Authorization", "Bearer $bearer").get().build()
        bareClient.newCall(req).execute().use { r ->
            if (r.code == 401) return@use "401"
            // Other non-2xx codes, a body without a url, or any exception all give null.
            if (r.isSuccessful) {
                val body = r.body?.string()
                gson.fromJson(body, DsManageUrlResponse::class.java)?.url
            } else null
        }
    }.getOrNull()
}
