// Stand-in for PdfView.U0, androidx.pdf PdfView's private errorFlow (no public accessor), which
// MultiStateSuspendLambda's last kind collects; no job reaches it. Reads the field by reflection.
package androidx.lifecycle

import androidx.pdf.view.PdfView

val PdfView.U0: Any?
    get() = PdfView::class.java.getDeclaredField("errorFlow").apply { isAccessible = true }.get(this)
