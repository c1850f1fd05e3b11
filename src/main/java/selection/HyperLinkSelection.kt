package selection

import android.net.Uri
import geometry.PointRecord
import model.LinkSelection

data class HyperLinkSelection(
    val link: Uri,
    override val linkText: CharSequence,
    override val bounds: List<PointRecord>
) : LinkSelection {
    /**
     * Same labelled format as GoToLinkSelection, with the Uri in place of the destination.
     */
    override fun toString(): String {
        return "HyperLinkSelection: link " + link + " text " + linkText +
            " bounds " + bounds
    }
}
