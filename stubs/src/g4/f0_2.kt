// Stand-in for androidx.pdf's loaded-document holder as ClickActionHandler's ToolBoxView branch
// (R8-merged) reads it: the document's URI.
package g4

import android.net.Uri

open class f0_2 {
    @JvmField var d: Uri? = null
}
