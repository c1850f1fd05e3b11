package selection

import document.DocumentLocation
import geometry.PointRecord
import model.LinkSelection

data class GoToLinkSelection(
    val destination: DocumentLocation,
    override val linkText: CharSequence,
    override val bounds: List<PointRecord>
) : LinkSelection {
    /**
     * Labelled one-line form instead of the data class default; equality still covers all three
     * properties.
     */
    override fun toString(): String {
        return "GoToLinkSelection: destination " + destination + " text " + linkText +
            " bounds " + bounds
    }
}
