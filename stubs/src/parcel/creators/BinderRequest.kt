// Stand-in for a library-internal play-services parcelable (ResolveAccountResponse) that parcel/creators/TypedParcelCreator builds (kind 0); only what it uses.
package parcel.creators

import android.os.IBinder
import com.google.android.gms.common.ConnectionResult

class BinderRequest(
    val version: Int,
    val binder: IBinder?,
    val params: ConnectionResult?,
    val lite: Boolean,
    val flag: Boolean
)
