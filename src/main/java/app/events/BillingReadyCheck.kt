package app.events

/** Connects, then queries the purchases already made. */
internal class BillingReadyCheck(private val manager: BillingManager) {
    suspend fun run() {
        // isBillingReady inside connects first, so this needs no separate connect step.
        manager.refreshPurchases()
    }
}
