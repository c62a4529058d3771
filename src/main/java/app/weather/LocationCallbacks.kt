package app.weather

/** Callbacks of the location lookups. */
object LocationCallbacks {
    /** The onCancellation handler a location resume passes: a location that arrives late needs no cleanup. */
    @JvmField
    val onCancel: (Throwable) -> Unit = {}
}
