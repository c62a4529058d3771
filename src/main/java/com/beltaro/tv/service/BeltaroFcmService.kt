/*
 * Hands each push callback to a coroutine on a shared IO scope, so the callbacks themselves return
 * at once. onCreate must run first: it fills the repository, network and prefs fields from the
 * application component, and the launched registrar and worker receive this service, through which
 * those fields can be reached. onDestroy cancels the scope, which also cancels any work still
 * running.
 */
package com.beltaro.tv.service

import app.di.ApplicationComponentImpl
import app.fcm.DemoClearedWorker
import app.fcm.FcmTokenRegistrar
import app.playlist.AppUtils
import app.playlist.NetworkChecker
import app.playlist.PrefsManager
import app.repository.ChannelRepository
import app.repository.PlaylistSyncRepository
import com.beltaro.tv.data.api.BackendApi
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.internal.GeneratedComponentManagerHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Push messages: a new token is registered with the backend (FcmTokenRegistrar), and a data
 * message whose "event" is demo_cleared or playlist_added runs the demo-cleared work
 * (DemoClearedWorker). Its bindings come from the application's component.
 */
class BeltaroFcmService : FirebaseMessagingService() {

    /**
     * These are filled in onCreate, and reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var backendApi: BackendApi
    lateinit var channelRepository: ChannelRepository
    lateinit var playlistSyncRepository: PlaylistSyncRepository
    lateinit var networkUtils: NetworkChecker
    private lateinit var prefsManager: PrefsManager

    /**
     * SupervisorJob keeps one failed registration or worker from cancelling the rest of the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onCreate() {
        super.onCreate()
        // Both casts throw ClassCastException if the application or its component is of another
        // type.
        val component = (application as GeneratedComponentManagerHolder).generatedComponent() as ApplicationComponentImpl
        backendApi = component.backendApiProvider.get() as BackendApi
        channelRepository = component.catalogRepoProvider.get() as ChannelRepository
        playlistSyncRepository = component.playlistRepoProvider.get() as PlaylistSyncRepository
        networkUtils = component.appContextWrapperProvider.get() as NetworkChecker
        prefsManager = component.prefsProvider.get() as PrefsManager
    }

    fun getPrefsManager(): PrefsManager = prefsManager

    override fun onNewToken(token: String) {
        scope.launch {
            // Each new token starts its own registration, with the device id read at that moment.
            FcmTokenRegistrar(this@BeltaroFcmService, token, AppUtils.getDeviceId(applicationContext)).run()
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // A message with no "event" data entry stops here.
        val event = message.data["event"] ?: return
        // Only these two events ask for the demo-cleared work; any other data message is ignored.
        if (event != "demo_cleared" && event != "playlist_added") return
        scope.launch { DemoClearedWorker(this@BeltaroFcmService, event).run() }
    }

    override fun onDestroy() {
        // Cancelling before super.onDestroy stops any registration or worker still in flight.
        scope.cancel()
        super.onDestroy()
    }
}
