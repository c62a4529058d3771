package app.repository

/*
 * The repository results as their Kotlin callers name them. Each family stands as one Java base
 * class whose subclasses are top-level (the names the screens check with `is`).
 */

/** A server probe's verdict: OkResult, HardResult, SoftResult, NoneResult or UnreachableResult. */
typealias ProbeResult = CheckResult

/** A login's verdict: SuccessResult, a HardResult's status result, UnreachableResult or UrlLoginFailure. */
typealias LoginResult = SyncResult

/** A claim code request: PairingSuccess, Cooldown or SyncError. */
typealias ClaimCodeResult = SyncState

/** A playlist switch: ActiveSuccess or ResultError. */
typealias ActivatePlaylistResult = PlaylistResult

/** A playlist removal: Empty or SaveError. */
typealias DeletePlaylistResult = SaveResult

/** A notifications load: ViewSuccess or LoadError. */
typealias NotificationsResult = ApiResult

/** A notifications load as the home badge names it (the same ViewSuccess / LoadError family). */
typealias SubscriptionSnapshot = ApiResult

/** The device's saved playlists with its slot counts, as listPlaylists hands them out. */
data class PlaylistList(
    val playlists: List<com.beltaro.tv.data.model.PlaylistSlot>,
    val slotsUsed: Int,
    val slotsMax: Int,
) {
    /** The slots as the playlist screen shows them. */
    val slots: List<com.beltaro.tv.data.model.PlaylistSlot> get() = playlists
}

/** The device's notifications with the server's unread count. */
data class NotificationList(
    val notifications: List<com.beltaro.tv.data.model.AppNotification>,
    val unread: Int,
)
