// Stand-in for an R8-renamed text consumer that MultiTextWatcher's last kind hands the text to.
package androidx.room.support

fun interface g_2 {
    fun invoke(text: String): Any?
}
