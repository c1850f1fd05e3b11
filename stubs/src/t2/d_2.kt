// Stand-in for appcompat's AppLocalesStorageHelper.readLocales (not public): the app locales stored
// by appcompat's auto-store; nothing here stores any, so it reads none.
package t2

import android.content.Context

object d_2 {
    @JvmStatic fun h(context: Context): String = ""
}
