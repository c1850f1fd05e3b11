/*
 * A PDF link selection whose target is a Uri, with its text and bounds. Equality comes from the
 * data class.
 */
package selection

import android.net.Uri
import androidx.pdf.PdfRect
import androidx.pdf.selection.LinkSelection

data class HyperLinkSelection(
    val link: Uri,
    override val linkText: CharSequence,
    override val bounds: List<PdfRect>
) : LinkSelection {
    override fun toString(): String {
        return "HyperLinkSelection: link " + link + " text " + linkText +
            " bounds " + bounds
    }
}
