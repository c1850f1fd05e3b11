package app.listeners

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.fragment.app.Fragment

/**
 * The in-app PDF viewer PdfActivity hosts (the first commit names androidx.pdf's
 * PdfViewerFragment, which is not served here): n(uri) sets the document, whose pages are drawn
 * with the platform PdfRenderer one under another in a scrolling column.
 */
class z_2 : Fragment() {
    private var documentUri: Uri? = null
    private var pages: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val column = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        pages = column
        showPages()
        return ScrollView(inflater.context).apply { addView(column) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        pages = null
    }

    /** Sets the document to show; drawn at once when the view exists, else when it is created. */
    fun n(uri: Uri) {
        documentUri = uri
        showPages()
    }

    private fun showPages() {
        val column = pages ?: return
        val uri = documentUri ?: return
        column.removeAllViews()
        val descriptor = requireContext().contentResolver.openFileDescriptor(uri, "r") ?: return
        PdfRenderer(descriptor).use { renderer ->
            for (index in 0 until renderer.pageCount) {
                renderer.openPage(index).use { page ->
                    val bitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
                    bitmap.eraseColor(Color.WHITE)
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    column.addView(ImageView(column.context).apply {
                        adjustViewBounds = true
                        setImageBitmap(bitmap)
                    })
                }
            }
        }
    }
}
