/*
 * Gson maps the app's update and server-status JSON into this class: minimum versions for a soft
 * and a forced update on Android and iOS, a server-down flag with its message, and a download
 * link.
 */
package com.teldatec.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so a key missing from the JSON stays null.
 * Versions are kept as raw strings.
 */
data class AppUpdate(

    @SerializedName("minimumSoftUpdateAllowedAndroidAppVersion")
    @Expose
    var minimumSoftUpdateAllowedAndroidAppVersion: String? = null,

    @SerializedName("minimumSoftUpdateAllowedIOSAppVersion")
    @Expose
    var minimumSoftUpdateAllowedIOSAppVersion: String? = null,

    @SerializedName("serverDown")
    @Expose
    var serverDown: Boolean? = null,

    @SerializedName("serverDownMessage")
    @Expose
    var serverDownMessage: String? = null,

    @SerializedName("minimumForceUpdateAllowedAndroidAppVersion")
    @Expose
    var minimumForceUpdateAllowedAndroidAppVersion: String? = null,

    @SerializedName("minimumForceUpdateAllowedIOSAppVersion")
    @Expose
    var minimumForceUpdateAllowedIOSAppVersion: String? = null,

    @SerializedName("downloadNowRedirectionLink")
    @Expose
    var downloadNowRedirectionLink: String? = null



)
