// Stand-in for Material's clear-text end-icon delegate as ClickActionHandler kind 4 (R8-merged) uses
// it: the edit text it clears and the refresh after clearing.
package ma

import android.widget.EditText

open class e {
    @JvmField var i: EditText? = null
    open fun p() {}
}
