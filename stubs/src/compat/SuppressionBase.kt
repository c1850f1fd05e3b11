// Stand-in for Kotlin's internal PlatformImplementations, the base of exception/SuppressingExceptionHandler:
// its fallback addSuppressed for platforms without Throwable.addSuppressed does nothing.
package compat

open class SuppressionBase(val kind: Int) {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {}
}
