// Stand-in for appcompat SearchView's private state (R8 names) that its query text watcher
// (MultiTextWatcher kind 2) updates: user query X0, query field o0, old query W0, query listener J0,
// the flags V0/O0, the close button t0 and voice button v0, and the private update methods.
package androidx.appcompat.widget

import android.content.Context
import android.view.View
import android.widget.EditText

open class SearchViewState(context: Context) : SearchView(context) {
    @JvmField var X0: CharSequence? = null
    @JvmField val o0: EditText = EditText(context)
    @JvmField var V0 = false
    @JvmField var O0 = false
    @JvmField val t0: View = View(context)
    @JvmField val v0: View = View(context)
    @JvmField var J0: Any? = null
    @JvmField var W0: CharSequence? = null

    fun v(hasText: Boolean) {}
    fun r() {}
    fun u() {}
}
