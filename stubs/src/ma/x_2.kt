// Stand-in for Material's password-toggle end-icon delegate as ClickActionHandler kind 6 (R8-merged)
// uses it: the edit text whose transformation it toggles and the refresh afterwards.
package ma

import android.widget.EditText

open class x_2 {
    @JvmField var f: EditText? = null
    open fun p() {}
}
