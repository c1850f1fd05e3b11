/*
 * Attaches one throwable to another as suppressed, using the base class fallback when the recorded
 * SDK level is below 19 and the platform Throwable.addSuppressed otherwise.
 */
package exception

import compat.SuppressionBase

open class SuppressingExceptionHandler : SuppressionBase {
    constructor() : super(0)

    constructor(variant: Int) : super(0)

    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        // A missing SDK version counts as new enough for Throwable.addSuppressed.
        val sdkVersion = SdkVersionHolder.sdkVersion
        if (sdkVersion != null && sdkVersion < 19) {
            super.addSuppressed(cause, exception)
        } else {
            cause.addSuppressed(exception)
        }
    }
}
