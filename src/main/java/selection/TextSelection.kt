/*
 * Selected PDF text with the rectangles it covers, compared by value as a data class.
 */
package selection

import androidx.pdf.PdfRect
import androidx.pdf.selection.Selection

data class TextSelection(val text: CharSequence, override val bounds: List<PdfRect>) : Selection {

    override fun toString(): String {
        return "TextSelection: text " + text + " bounds " + bounds
    }
}
