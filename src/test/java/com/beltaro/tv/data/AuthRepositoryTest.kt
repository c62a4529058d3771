package com.beltaro.tv.data

import app.playlist.NetworkChecker
import app.playlist.PrefsManager
import app.repository.AuthRepository
import app.repository.CachedSuccess
import app.repository.DeviceCheckSuccess
import com.beltaro.tv.BeltaroTestRunner
import com.beltaro.tv.data.api.BackendApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.ConscryptMode
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.StandIns

/**
 * The device check against the backend stand-in: a live answer first, then the 24-hour cache
 * while the device has 48 hours or more left.
 */
@RunWith(BeltaroTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class AuthRepositoryTest {
    @Test
    fun liveCheckThenFreshCache() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val deviceId = "test-auth-" + System.nanoTime()
        // 24 * 30 is 720, far above the 48 that the class comment requires, so the second call
        // qualifies for the cache.
        StandIns.backend().setStatus(deviceId, "active", 24 * 30)
        StandIns.backend().attachProvider(deviceId, StandIns.PANEL_URL, StandIns.PANEL_USER, StandIns.PANEL_PASSWORD)
        val api = Retrofit.Builder()
            .baseUrl("https://api.example/Pro/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(BackendApi::class.java)
        val repository = AuthRepository(context, api, PrefsManager(context), NetworkChecker(context))

        val live = repository.checkDevice(deviceId, "437", true)
        assertTrue("live check: $live", live is DeviceCheckSuccess)
        assertEquals("active", (live as DeviceCheckSuccess).response.status)
        assertNotNull(live.response.provider)

        val cached = repository.checkDevice(deviceId, "437", false)
        assertTrue("second check: $cached", cached is CachedSuccess)
    }
}
