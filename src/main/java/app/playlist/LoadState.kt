package app.playlist

/**
 * The state of a library refresh as LibraryRefresher publishes it: a [RunningState] step, or a
 * finished [DoneProgress] or [ProblemState]. Null means no refresh to report.
 */
abstract class LoadState

/** The common base of the refresh states (RunningState, DoneProgress, ProblemState). */
abstract class SyncOutcome2 : LoadState()
