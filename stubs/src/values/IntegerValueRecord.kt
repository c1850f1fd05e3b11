// Stand-in for a library-internal Material view saved state that parcel/creators/TypedParcelCreator builds (kind 12); only what it uses.
package values

import android.os.Parcel

class IntegerValueRecord(val parcel: Parcel) {
    var value: Int? = null
}
