/*
 * Pairs an inclusive range of page indices with a flag for whether layout is still running.
 */
package pdf.layout

import android.util.Range

data class PagesInViewport(
    val pages: Range<Int>,
    val layoutInProgress: Boolean
)
