// Stand-in for appcompat's AppCompatDelegateImpl as BackgroundTask mode 1 sees it: a delegate and
// its context (private in appcompat).
package k

import android.content.Context

class b0_2 : p_2() {
    @JvmField var g0: Context? = null
}
