// Stand-in for Kotlin's internal SDK-version holder read by exception/SuppressingExceptionHandler.
package exception

object SdkVersionHolder {
    @JvmField
    val sdkVersion: Int? = android.os.Build.VERSION.SDK_INT
}
