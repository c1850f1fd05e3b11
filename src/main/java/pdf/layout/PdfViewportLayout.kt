/*
 * Lays out PDF pages in the background and maps between page and view coordinates. layoutPagesUpTo
 * launches one coroutine per new page, each joining the previous job, so page info is fetched and
 * handled in page order. Each result goes to pageInfoUpdate on the main thread and is then emitted
 * on pageSizeFlow. The init block first replays the pages the PageSizes model already knows, then
 * schedules layout up to page 4. Page rects come from pageRects when cached, otherwise from the
 * layout strategy.
 */
package pdf.layout

import android.graphics.Point
import android.graphics.PointF
import android.graphics.RectF
import android.os.DeadObjectException
import android.os.RemoteException
import android.util.Range
import android.util.SparseArray
import androidx.pdf.PdfDocument
import androidx.pdf.PdfDocument.PageInfo
import androidx.pdf.PdfPoint
import androidx.pdf.PdfRect
import androidx.pdf.SandboxedPdfDocument
import androidx.pdf.exceptions.RequestFailedException
import androidx.pdf.exceptions.RequestMetadata
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import z4.ListArrayHolder

class PdfViewportLayout(
    val document: PdfDocument,
    val backgroundScope: CoroutineScope,
    val zoom: Float,
    val paginationModel: PageSizes,
    var layoutStrategy: LayoutStrategy,
    val formFillingState: ListArrayHolder,
    val errorFlow: MutableSharedFlow<RequestFailedException>,
    val isFormFillingEnabled: () -> Boolean
) {
    /**
     * Replay equals the page count, so late collectors receive every page emitted so far. The cast
     * requires the document to be a SandboxedPdfDocument.
     */
    val pageSizeFlow = MutableSharedFlow<PageInfo>(replay = (document as SandboxedPdfDocument).pageCount)
    var layoutJob: Job? = null
    var visibleRange = Range(0,0)
    var cachedRange = Range(0,0)
    var pendingLayout = false
    var pageBounds: SparseArray<RectF> = SparseArray(1)
    var pageRects: SparseArray<RectF> = SparseArray(1)
    /**
     * Index of the last page scheduled for layout. It starts at the model's current page, which is
     * -1 when no page is known.
     */
    var lastLaidOutPage = paginationModel.currentPage

    init {
        // With currentPage -1 the range 0..-1 is empty, so nothing is emitted.
        for (page in 0..paginationModel.currentPage) {
            val height = paginationModel.getPageSize(page).y
            val width = paginationModel.getPageSize(page).x
            val widgets =
                formFillingState.widgetsByPage[page]?.toList() ?: emptyList()
            // With no collectors yet, tryEmit just fills the replay buffer, which is sized to hold
            // every page.
            pageSizeFlow.tryEmit(PageInfo(page, height, width, widgets))
        }
        // Schedules pages up to index 4, capped at the last page of the document.
        layoutPagesUpTo(4)
    }

    fun mapPdfRectToView(
        pdfRect: PdfRect,
        bounds: RectF,
    ): RectF? {
        // Pages past currentPage have no known size in the model, so no view rect is returned for
        // them.
        if (pdfRect.pageNum > paginationModel.currentPage) {
            return null
        }
        val f = getPageRect(pdfRect.pageNum, bounds)
        val rectF = RectF(pdfRect.left, pdfRect.top, pdfRect.right, pdfRect.bottom)
        // Example: a PDF rect at (10, 20) on a page whose rect starts at (0, 500) maps to (10,
        // 520).
        rectF.offset(f.left, f.top)
        return rectF
    }

    fun getPageRect(i: Int, bounds: RectF): RectF {
        // getPageSize throws for an index outside the page count, so an uncached page must be in
        // range.
        return pageRects.get(i) ?: layoutStrategy.getPageLocation(bounds, i, paginationModel.getPageSize(i))
    }

    fun layoutPagesUpTo(target: Int) {
        // A target equal to lastLaidOutPage passes this check, but then first exceeds last, so
        // nothing is launched.
        if (target < lastLaidOutPage) {
            return
        }
        val first = lastLaidOutPage + 1
        // Example: with 3 pages, lastLaidOutPage -1 and target 4, first is 0 and last is 2, so
        // pages 0, 1 and 2 are launched.
        val last = min(target, paginationModel.pageCount - 1)
        if (first <= last) {
            for (page in first..last) {
                // This advances before the launch, so a repeated call does not schedule the same
                // page twice.
                lastLaidOutPage = page
                val previous = layoutJob
                layoutJob = backgroundScope.launch {
                    // Waiting for the previous job keeps fetches and emissions in page order, even
                    // though each page runs in its own coroutine.
                    previous?.join()
                    try {
                        // Flag 1 is requested only when form filling is enabled and the form type
                        // is nonzero. The non-short-circuit and evaluates both sides.
                        val flags = if (isFormFillingEnabled() and ((document as SandboxedPdfDocument).formType != 0)) 1L else 0L
                        val info = document.getPageInfo(
                            page, flags
                        )
                        val size = Point(info.width, info.height)
                        // pageInfoUpdate returns on the main dispatcher before emit, so each
                        // page's info is emitted only after that call.
                        withContext(Dispatchers.Main) {
                            pageInfoUpdate(this@PdfViewportLayout, page, size, info)
                        }
                        pageSizeFlow.emit(info)
                    } catch (e: RemoteException) {
                        // Unimplemented and dead-object failures are reported on errorFlow, tagged
                        // with the single page. Any other RemoteException is rethrown inside the
                        // coroutine.
                        val isUnimplemented = e.message?.contains("unimplemented", ignoreCase = true) == true
                        val isDeadObject = e is DeadObjectException

                        if (isUnimplemented || isDeadObject) {
                            errorFlow.emit(RequestFailedException(RequestMetadata("pageInfo", page..page), e))
                        } else {
                            throw e
                        }
                    }
                }
            }
        }
    }

    companion object {

        @JvmStatic
        fun hitTest(
            layout: PdfViewportLayout,
            x: Float,
            y: Float,
            bounds: RectF,
        ): PdfPoint? {
            // Scans the visible range inclusively. It returns the first page whose rect contains
            // the point, with coordinates relative to that rect's top-left corner.
            for (page in layout.visibleRange.lower..layout.visibleRange.upper) {
                val pageRect = layout.getPageRect(page, bounds)
                if (pageRect.contains(x, y)) {
                    return PdfPoint(
                        page,
                        PointF(x - pageRect.left, y - pageRect.top)
                    )
                }
            }
            // The result is null when the point lies outside every visible page.
            return null
        }
    }
}
