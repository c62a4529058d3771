package app.playlist

import kotlinx.coroutines.flow.MutableStateFlow

/** Process-wide state of the catalogue sync: running is true while a sync is in progress. */
object TelemetryState {
    @JvmField val running = MutableStateFlow(false)
}
