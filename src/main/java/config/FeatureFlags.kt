package config

/** Build-time switches. */
object FeatureFlags {
    /** Home collects download progress onto its records button. */
    @JvmField var homeStateUpdates: Boolean = true
}
