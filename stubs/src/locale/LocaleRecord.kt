// Stand-in for a library-internal Material view saved state that parcel/creators/TypedParcelCreator builds (kind 16); only what it uses.
package locale

import android.os.Parcel

class LocaleRecord(val parcel: Parcel) {
    var text: String? = null
    var progress: Float = 0f
    var active: Boolean = false
    var label: String? = null
    var mode: Int = 0
    var count: Int = 0
}
