package com.beltaro.tv.data

import app.repository.Cooldown
import app.repository.PairingSuccess
import app.repository.ProviderClaimRepository
import app.repository.Success
import com.beltaro.tv.BeltaroTestRunner
import com.beltaro.tv.data.api.BackendApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.ConscryptMode
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The claim code and the device's playlist slots from the backend stand-in, through the real
 * Retrofit/OkHttp client on the app's backend URL. Conscrypt is off: the JDK's TLS talks to the
 * stand-in's HttpsServer (with Robolectric's Conscrypt the handshake is reset).
 */
@RunWith(BeltaroTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ProviderClaimRepositoryTest {
    private val api: BackendApi = Retrofit.Builder()
        .baseUrl("https://api.example/Pro/")
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(BackendApi::class.java)

    @Test
    fun claimCodeThenCooldownAndEmptySlots() = runBlocking {
        val repository = ProviderClaimRepository(api)
        val deviceId = "test-claim-" + System.nanoTime()

        val first = repository.generateClaimCode(deviceId)
        assertTrue("first request: $first", first is PairingSuccess)
        assertEquals(300, (first as PairingSuccess).ttlSeconds)
        val second = repository.generateClaimCode(deviceId)
        assertTrue("second request within a minute: $second", second is Cooldown)

        val slots = repository.listPlaylists(deviceId)
        assertTrue("slots: $slots", slots is Success)
        assertEquals(0, (slots as Success).response.slotsUsed)
        assertEquals(3, slots.response.slotsMax)
    }
}
