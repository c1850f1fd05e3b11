// Stand-in for a library-internal play-services parcelable (ConnectionInfo) that parcel/creators/TypedParcelCreator builds (kind 2); only what it uses.
package parcel.creators

import android.os.Bundle
import com.google.android.gms.common.Feature
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration

class BundleRecord {
    var extras: Bundle? = null
    var items: Array<Feature>? = null
    var count: Int = 0
    var params: ConnectionTelemetryConfiguration? = null
}
