/*
 * Verifies a completed purchase with the server, then sends it back to the billing client and
 * reports the granted months. The product id is the first entry of productIds, or else productId.
 * The token is read from token, falling back to purchaseToken.
 */
package app.events

import L3.e_2
import P0.Purchase
import com.beltaro.tv.data.api.PlayVerifyRequest

/** Confirms the purchase with the server and acknowledges it. */
internal class PurchaseVerifier(
    private val purchase: Purchase,
    private val manager: BillingManager,
) {
    suspend fun verify() {
        val json = purchase.c
        val ids = mutableListOf<String>()
        // When productIds exists it is used even if it is empty, and productId is then ignored, so
        // an empty array gives "Purchase has no product".
        if (json.has("productIds")) {
            val arr = json.optJSONArray("productIds")
            if (arr != null) for (i in 0 until arr.length()) ids.add(arr.optString(i))
        } else if (json.has("productId")) {
            ids.add(json.optString("productId"))
        }
        val productId = ids.firstOrNull()
        if (productId == null) {
            manager.purchaseCallback?.invoke(FailedResult("Purchase has no product"))
            return
        }
        // runCatching turns any exception from the call into null, so a network error reads the
        // same as a rejected verification.
        val resp = runCatching {
            manager.deviceApi.verifyPlayPurchase(
                PlayVerifyRequest(json.optString("token", json.optString("purchaseToken")), productId),
            )
        }.getOrNull()
        val body = resp?.body()
        if (resp?.isSuccessful == true && body?.ok == true) {
            val purchaseToken: String? = json.optString("token", json.optString("purchaseToken"))
            if (purchaseToken == null) {
                throw IllegalArgumentException("Purchase token must be set")
            }
            val billingParams = e_2(3)
            billingParams.l = purchaseToken
            // The empty lambda ignores this call's reply, so success is reported whatever the
            // client answers.
            manager.billingClient().a({ }, billingParams)
            // If months is null, 0 is reported.
            manager.purchaseCallback?.invoke(SuccessResult(body?.months ?: 0))
        } else {
            manager.purchaseCallback?.invoke(FailedResult("Could not verify with server"))
        }
    }
}
