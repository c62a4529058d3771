/*
 * Starts Play checkout for one plan. It ensures billing is ready, fetches the product details and
 * picks the entry whose c equals planId. It then builds the flow parameters around that entry and
 * starts the flow on the UI thread. Problems found before the flow starts are reported through the
 * callback as FailedResult and not thrown.
 */
package app.events

import B3.b_2
import P0.BillingFlowParams
import P0.d_2
import d0.HostActivity
import android.text.TextUtils
import com.google.android.gms.internal.play_billing.s_2

/** Starts the Play purchase flow for the chosen plan. */
internal class PurchaseFlowLauncher(
    private val manager: BillingManager,
    private val callback: (PurchaseResult) -> Unit,
    private val activity: HostActivity,
    private val planId: String,
) {
    suspend fun launch() {
        if (!manager.isBillingReady()) {
            callback(FailedResult("Google Play unavailable"))
            return
        }
        val details = manager.queryProductDetails()
        // If planId matches none of the queried products, the result is "Plan not available" and
        // no flow starts.
        val product = details.firstOrNull { it.c == planId }
        if (product == null) {
            callback(FailedResult("Plan not available"))
            return
        }
        // The offer token is copied only when both a() and its b are non-null; otherwise the
        // builder's c keeps its default.
        val offerToken = product.a()?.b
        val paramsBuilder = d_2()
        paramsBuilder.b = product
        offerToken?.let { paramsBuilder.c = it }
        if (paramsBuilder.b == null) {
            throw NullPointerException("ProductDetails is required for constructing ProductDetailsParams.")
        }
        val productParams = com.bumptech.glide.e_2.b0(d_2(paramsBuilder))
        val paramsList = ArrayList(productParams)
        if (paramsList.isEmpty()) {
            throw IllegalArgumentException("Details of the products must be provided.")
        }
        for (params in paramsList) {
            if (params == null) {
                throw IllegalArgumentException("ProductDetailsParams cannot be null.")
            }
        }
        val flow = BillingFlowParams()
        flow.a = !paramsList[0].a.f().isEmpty()
        flow.c = null
        flow.d = null
        val hasOldPurchase = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null))
        val hasExternalTransactionId = !TextUtils.isEmpty(null)
        if (hasOldPurchase && hasExternalTransactionId) {
            throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
        }
        val updateParams = b_2(2)
        updateParams.c = null
        updateParams.b = 0
        updateParams.d = null
        flow.e = updateParams
        flow.g = ArrayList()
        flow.b = false
        flow.f = s_2.o(paramsList)
        // launch() runs on the IO scope, so the flow itself is posted to the activity's UI thread.
        activity.runOnUiThread { manager.billingClient().b(activity, flow) }
    }
}
