/*
 * Runs in-app top-ups through Play billing: a client created lazily, product queries for two fixed
 * ids, a plan picker whose prices load in the background, and checkout for the chosen plan.
 * Suspending helpers wrap the client's callback-style calls, and each flow awaits isBillingReady
 * before it queries. startPurchase stores the result callback in purchaseCallback, which
 * handlePurchase and PurchaseVerifier later read from IO coroutines. Pending purchases are
 * reported as failures, and other purchases are verified on the server before the callback sees a
 * success.
 */
package app.events

import app.playlist.ProxyAuthenticator
import P0.BillingClientImpl
import P0.ProductDetails
import P0.Purchase
import P0.QueryProductDetailsParams
import P0.l_2
import P0.o_2
import L2.ActionClickListener
import d0.HostActivity
import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import com.google.android.gms.internal.play_billing.s_2
import com.google.android.gms.internal.play_billing.w_2
import com.google.common.util.concurrent.v_2
import com.beltaro.tv.data.api.DeviceSelfApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Top-up via Google Play in-app products, verified with the server.
 *
 * BillingClient is asynchronous, so its calls are wrapped into coroutines with
 * [suspendCancellableCoroutine].
 */
class BillingManager(
    internal val context: Context,
    internal val deviceApi: DeviceSelfApi,
) {
    /**
     * This is volatile because startPurchase writes it on the UI thread while coroutines on the IO
     * scope read it. Only the latest flow's callback is kept, and results that arrive while it is
     * null are dropped.
     */
    @Volatile
    @JvmField
    internal var purchaseCallback: ((PurchaseResult) -> Unit)? = null

    /**
     * With a SupervisorJob, one launched job failing does not cancel the scope, so later dialogs
     * and purchases can still launch here.
     */
    @JvmField
    internal val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * This is declared above billingClientLazy, so it is already set when the lazy block hands it
     * to the client.
     */
    internal val listener = PurchaseUpdateHandler(this)

    /**
     * Kotlin's default lazy is synchronized, so simultaneous first calls from the UI thread and IO
     * threads still build a single client.
     */
    private val billingClientLazy = lazy { BillingClientImpl(context, listener) }

    /** The client is created once, on first use. */
    fun billingClient(): BillingClientImpl = billingClientLazy.value

    companion object {
        /**
         * The order matters: PlansLoader fills its first price label from index 0 and its second
         * from index 1.
         */
        val PRODUCT_IDS: List<String> = listOf("beltaro_topup_6month", "beltaro_topup_12month")

        /** The product ids, as the settings screen reads them. */
        @JvmField
        val products: List<String> = PRODUCT_IDS
    }

    /** Fetch the details of the in-app products, prices included. */
    internal suspend fun queryProductDetails(): List<ProductDetails> = suspendCancellableCoroutine { cont ->
        val params = QueryProductDetailsParams()
        val products = PRODUCT_IDS.map { id ->
            val productBuilder = l_2()
            productBuilder.k = id
            productBuilder.l = "inapp"
            if (id == null) {
                throw IllegalArgumentException("Product id must be provided.")
            }
            l_2(productBuilder)
        }
        if (products.isEmpty()) {
            throw IllegalArgumentException("Product list cannot be empty.")
        }
        // Types other than "play_pass_subs" are gathered here. With both ids typed "inapp" the set
        // holds one value, so the check passes.
        val productTypes = HashSet<String?>()
        for (product in products) {
            if ("play_pass_subs" != product.b) {
                productTypes.add(product.b)
            }
        }
        if (productTypes.size > 1) {
            throw IllegalArgumentException("All products should be of the same product type.")
        }
        params.a = s_2.o(products)
        if (params.a == null) {
            throw IllegalArgumentException("Product list must be set to a non empty list.")
        }
        // Any exception thrown above leaves this block and reaches the caller. Otherwise the
        // coroutine stays suspended until the continuation given to NetworkCallback is resumed.
        val queryParams = QueryProductDetailsParams()
        queryParams.a = params.a
        billingClient().c(queryParams, NetworkCallback(cont))
    }

    /** Whether billing is connected; connects first if it is not. */
    suspend fun isBillingReady(): Boolean = suspendCancellableCoroutine { cont ->
        val client = billingClient()
        // If client.z is set, the answer is true at once. Otherwise E() decides, and when it
        // returns false the call d is made and the answer waits on NetworkCallback.
        when {
            if (!client.z) client.E() else true -> cont.resumeWith(Result.success(true))
            else -> billingClient().d(NetworkCallback(cont))
        }
    }

    /** Queries the in-app purchases already made. */
    internal suspend fun refreshPurchases() {
        if (isBillingReady()) {
            val client = billingClient()
            val handler = PurchaseUpdateHandler(this)
            // A fresh handler is used here, not listener. When f returns null, that handler is
            // answered at once with the result of client.j() and w_2.o.
            if (BillingClientImpl.f(o_2(client, handler), 30000L, v_2(client, handler, 4), client.g(), client.e()) == null) {
                val billingResult = client.j()
                client.r(25, 9, billingResult)
                handler.onQueryPurchasesResponse(billingResult, w_2.o)
            }
        }
    }

    /**
     * A missing purchaseState reads as 1, so such a purchase is still verified.
     */
    fun handlePurchase(purchase: Purchase) {
        // Purchase state 4 is pending: such a purchase is reported, not verified.
        if (purchase.c.optInt("purchaseState", 1) != 4) {
            scope.launch { PurchaseVerifier(purchase, this@BillingManager).verify() }
        } else purchaseCallback?.invoke(FailedResult("Purchase pending"))
    }

    /** The settings screen's top-up: the plan picker, then its callback once a purchase is through. */
    fun launchPurchase(activity: HostActivity, callback: () -> Any?) = showPlansDialog(activity) { callback() }

    /** Show the plan picker. */
    fun showPlansDialog(activity: HostActivity, callback: () -> Unit) {
        val view = activity.layoutInflater.inflate(2131623991, null)
        val dialog =
            AlertDialog.Builder(activity, 2132148932)
                .setView(view)
                .create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Both plan buttons share the same dialog and callback. Their listeners differ only in the
        // last argument, 0 or 1.
        view.findViewById<View>(2131427648)
            .setOnClickListener(
                TopUpClickListener(
                    dialog,
                    this,
                    activity,
                    callback,
                    0
                )
            )
        view.findViewById<View>(2131427647)
            .setOnClickListener(
                TopUpClickListener(
                    dialog,
                    this,
                    activity,
                    callback,
                    1
                )
            )
        view.findViewById<View>(2131427575).setOnClickListener(ActionClickListener(4, dialog))
        // The dialog is shown before the prices arrive, and PlansLoader skips the update if the
        // dialog has been dismissed meanwhile.
        dialog.show()

        // Fill in the prices from Play once the dialog is shown.
        scope.launch { PlansLoader(this@BillingManager, activity, dialog, view).load() }
    }

    /** Dismisses the dialog and launches the Play checkout. */
    fun startPurchase(
        dialog: AlertDialog,
        activity: HostActivity,
        callback: () -> Unit,
        planId: String,
    ) {
        dialog.dismiss()
        // The cast checks only that ActionCallback is a one-argument function; its parameter type
        // is not checked at run time.
        @Suppress("UNCHECKED_CAST")
        val actionCallback = ActionCallback(activity, callback, 0) as (PurchaseResult) -> Unit
        purchaseCallback = actionCallback

        scope.launch { PurchaseFlowLauncher(this@BillingManager, actionCallback, activity, planId).launch() }
    }
}
