// Stand-in for appcompat's private AppCompatDelegate locale-sync state (the live delegates, the
// "framework sync checked" flag, the requested app locales), which BackgroundTask mode 1 reads.
// appcompat keeps these private, so this holder is separate from it and starts empty.
package k

import androidx.collection.ArraySet
import androidx.core.os.LocaleListCompat
import java.lang.ref.WeakReference

open class p_2 {
    companion object {
        @JvmField val Y = ArraySet<WeakReference<p_2>>()
        @JvmField var X = false
        @JvmField var i: LocaleListCompat? = null
    }
}
