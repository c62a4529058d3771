package app.playlist

/**
 * The shared OkHttp clients by the name the repositories use: AppUtils' primary and secondary.
 */
typealias HttpClients = AppUtils
