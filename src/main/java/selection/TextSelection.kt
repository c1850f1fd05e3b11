package selection

import geometry.PointRecord
import model.Selection

data class TextSelection(val text: CharSequence, override val bounds: List<PointRecord>) : Selection {

    /**
     * Labelled one-line form; equals and hashCode stay the data class defaults over text and
     * bounds.
     */
    override fun toString(): String {
        return "TextSelection: text " + text + " bounds " + bounds
    }
}
