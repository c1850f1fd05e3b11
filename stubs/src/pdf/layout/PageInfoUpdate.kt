// Stand-in for androidx.pdf's page-size callback (Kotlin-internal in its PageLayoutManager) that
// pdf/layout/PdfViewportLayout calls on the main thread for each page info: it records the page's
// size in the layout's pagination model.
package pdf.layout

import android.graphics.Point
import androidx.pdf.PdfDocument

fun pageInfoUpdate(layout: PdfViewportLayout, page: Int, size: Point, info: PdfDocument.PageInfo) {
    layout.paginationModel.sizes[page] = size
    if (page > layout.paginationModel.currentPage) {
        layout.paginationModel.currentPage = page
    }
}
