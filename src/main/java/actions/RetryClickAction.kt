package actions

import java.security.KeyFactory

/**
 * The app's merged no-argument actions (R8 joined them into one class with a kind): kind 10 makes
 * the RSA KeyFactory behind Crypto.keyFactory; the retry-dialog kinds (15-27) have nothing to do
 * beyond the dialog's own dismissal.
 */
class RetryClickAction(private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        10 -> KeyFactory.getInstance("RSA")
        else -> Unit
    }
}
