package app.aadhaar

import androidx.lifecycle.Observer

/** LiveData observer that hands each value to a screen's callback (kind = the screen, 12..28). */
class FunctionObserver(val kind: Int, val function: Function1<*, *>) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        (function as (Any?) -> Any?).invoke(value)
    }
}
