/*
 * Models the JSON body of a device check, mapped by Gson through the SerializedName keys, covering
 * subscription, trial, pairing, update and reseller details. Every property is nullable, so a key
 * missing from the JSON leaves its property null rather than failing the parse.
 */
package com.beltaro.tv.data.model

import com.google.gson.annotations.SerializedName

/**
 * The only logic is the derived success flag, which compares status case-sensitively: "active" or
 * "trial" give true, while "Active", "expired" or a null status give false. Other fields, such as
 * daysRemaining and hoursRemaining, are carried exactly as received.
 */
data class DeviceCheckResponse(
    @SerializedName("status")          val status: String?,
    @SerializedName("message")         val message: String?,
    @SerializedName("provider")        val provider: ProviderInfo?,
    @SerializedName("active_playlist") val activePlaylist: ActivePlaylistInfo? = null,
    @SerializedName("expiry_date")     val expiryDate: String?,
    @SerializedName("days_remaining")  val daysRemaining: Int?,
    @SerializedName("customer_name")   val customerName: String?,
    @SerializedName("short_code")      val shortCode: String?,
    @SerializedName("pairing_pin")     val pairingPin: String? = null,
    @SerializedName("manage_url")      val manageUrl: String? = null,
    @SerializedName("provider_panel_url") val providerPanelUrl: String? = null,
    @SerializedName("plan_months")     val planMonths: Int?,
    @SerializedName("trial_end")       val trialEnd: String?,
    @SerializedName("hours_remaining") val hoursRemaining: Int?,
    @SerializedName("update_available") val updateAvailable: Boolean?,
    @SerializedName("latest_version")   val latestVersion: String?,
    @SerializedName("apk_url")          val apkUrl: String?,
    @SerializedName("force_update")     val forceUpdate: Boolean?,
    @SerializedName("server_time")      val serverTime: Long?,
    @SerializedName("request_activity") val requestActivity: Boolean? = null,
    @SerializedName("can_claim_new_reseller") val canClaimNewReseller: Boolean? = null,
    @SerializedName("reseller_display_name") val resellerDisplayName: String? = null,
    @SerializedName("reseller_logo_url") val resellerLogoUrl: String? = null
) {
    // Active and trial statuses both count as a successful check
    val success: Boolean get() = status == "active" || status == "trial"
}
