/*
 * A PDF link selection that points to a Destination and carries the link text and its covering
 * rectangles. Equality comes from the data class.
 */
package selection

import androidx.pdf.selection.model.GoToLinkSelection.Destination
import androidx.pdf.PdfRect
import androidx.pdf.selection.LinkSelection

data class GoToLinkSelection(
    val destination: Destination,
    override val linkText: CharSequence,
    override val bounds: List<PdfRect>
) : LinkSelection {
    override fun toString(): String {
        return "GoToLinkSelection: destination " + destination + " text " + linkText +
            " bounds " + bounds
    }
}
