// Stand-in for androidx.pdf's page layout strategy (Kotlin-internal LayoutStrategy) as
// pdf/layout/PdfViewportLayout calls it: where page i of the given size sits within the bounds.
package pdf.layout

import android.graphics.Point
import android.graphics.RectF

interface LayoutStrategy {
    fun getPageLocation(bounds: RectF, i: Int, size: Point): RectF
}
