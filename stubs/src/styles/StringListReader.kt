// Stand-in for a library-internal androidx.pdf bounds reader that parcel/creators/TypedParcelCreator calls (kind 11): one page rectangle (page, left, top, right, bottom); only what it uses.
package styles

import android.os.Parcel
import androidx.pdf.PdfRect

object StringListReader {
    @JvmStatic
    fun readEntry(parcel: Parcel): PdfRect =
        PdfRect(parcel.readInt(), parcel.readFloat(), parcel.readFloat(), parcel.readFloat(), parcel.readFloat())
}
