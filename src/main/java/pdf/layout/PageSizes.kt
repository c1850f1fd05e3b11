/*
 * Holds one size per page plus a current page index that starts at -1. Every size starts as
 * EMPTY_SIZE, the point (-1, -1). The class is written to a Parcel as the count, then the current
 * page, then the typed size array.
 */
package pdf.layout

import a9.IndexedCreator
import android.graphics.Point
import android.os.Parcel
import android.os.Parcelable

class PageSizes(
    val pageCount: Int
) : Parcelable {
    var currentPage: Int
    val sizes: Array<Point>

    init {
        // Only a negative count is rejected. Zero pages gives an empty array, and every page
        // lookup then fails.
        if (pageCount < 0) {
            throw IllegalArgumentException("Empty PDF!")
        }
        currentPage = -1
        // Every slot holds the same Point object, so changing one of them in place would change
        // all unset pages.
        sizes = Array(pageCount) { EMPTY_SIZE }
    }

    fun getPageSize(pageIdx: Int): Point {
        if (pageIdx < 0 || pageIdx >= pageCount) {
            throw IllegalArgumentException("Page out of range")
        }
        return sizes[pageIdx]
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(pageCount)
        dest.writeInt(currentPage)
        dest.writeTypedArray(sizes, flags)
    }

    companion object {
        @JvmField
        val EMPTY_SIZE =
            Point(-1, -1)

        @JvmField
        val CREATOR: Parcelable.Creator<PageSizes> =
            IndexedCreator(10)
    }
}
