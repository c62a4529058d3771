package app.playlist

/**
 * The status PlaylistStatusChecker publishes for the active playlist: its block notice (status,
 * playlist name, expiry), the type its callers read as PlaylistBlock.
 */
typealias PlaylistStatusInfo = PlaylistBlock
