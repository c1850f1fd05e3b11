// Stand-in for androidx.pdf's PdfViewerFragment internals (private in pdf-viewer-fragment): the search
// view model and PDF view that its query watcher (MultiTextWatcher kind 0) hands the query to.
package app.listeners

import androidx.fragment.app.Fragment

open class PdfViewerFragment : Fragment() {
    @JvmField var _pdfView: Any? = null
    val pdfSearchViewModel = SearchModel()

    class SearchModel {
        fun search(query: String, options: Any?) {}
    }

    companion object {
        @JvmStatic fun buildOptions(view: Any?): Any? = view
    }
}
