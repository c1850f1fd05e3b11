// Stand-in for a library-internal Material view saved state that parcel/creators/TypedParcelCreator builds (kind 5); only what it uses.
package savedstate

import android.os.Parcel

class StateHolder(val parcel: Parcel) {
    var checked: Boolean = false
}
