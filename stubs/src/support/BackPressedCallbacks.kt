// Stand-in for the precondition helpers as R8 left them (support.BackPressedCallbacks; Sentry's
// Objects.requireNonNull and a checkState), named by app/cache/network/MultiTypeWrapper.kt; not reached by any job. Only the members called.
package support

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

object BackPressedCallbacks {
    @OptIn(ExperimentalContracts::class)
    @JvmStatic
    fun checkNotNull(value: Any?, message: String) {
        contract { returns() implies (value != null) }
        if (value == null) throw IllegalArgumentException(message)
    }

    @JvmStatic
    fun checkState(condition: Boolean, message: String) {
        if (!condition) throw IllegalStateException(message)
    }
}
