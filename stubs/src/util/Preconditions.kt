// Stand-in for the precondition helper font/FontWeight calls (a library internal): fail() throws.
package util

object Preconditions {
    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalArgumentException(message)
}
