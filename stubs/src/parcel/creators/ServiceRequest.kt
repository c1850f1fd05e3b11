// Stand-in for a library-internal play-services parcelable (GetServiceRequest, whose constructor is package-private) that parcel/creators/TypedParcelCreator builds (kind 4) and writes; only what it uses.
package parcel.creators

import android.accounts.Account
import android.os.Bundle
import android.os.IBinder
import com.google.android.gms.common.Feature
import com.google.android.gms.common.api.Scope

class ServiceRequest(
    val version: Int,
    val serviceId: Int,
    val clientVersion: Int,
    val packageName: String?,
    val binder: IBinder?,
    val scopes: Array<Scope>?,
    val extras: Bundle?,
    val account: Account?,
    val features: Array<Feature>?,
    val apiFeatures: Array<Feature>?,
    val enabled: Boolean,
    val mode: Int,
    val extended: Boolean,
    val tag: String?
) {
    companion object {
        @JvmField
        val DEFAULT_SCOPES: Array<Scope> = arrayOf()

        @JvmField
        val DEFAULT_FEATURES: Array<Feature> = arrayOf()
    }
}
