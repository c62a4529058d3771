package app.data.epg

import java.io.File

/**
 * Whether a live recording is running (RecordingManager). The live screen runs a ticker while the
 * state is Recording and stops it on any other state.
 */
sealed class RecordingState {
    object Idle : RecordingState()

    /** A recording into [file] that began at [startedAtMs] (wall clock). */
    data class Recording(val file: File?, val startedAtMs: Long) : RecordingState()
}
