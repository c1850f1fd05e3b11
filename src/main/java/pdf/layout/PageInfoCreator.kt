/*
 * Rebuilds a ViewportState from a Parcel. It reads an int and a float header, then the page, the
 * offset and the two offset arrays, in that fixed order.
 */
package pdf.layout

import android.os.Parcel
import android.os.Parcelable

class PageInfoCreator : Parcelable.Creator<ViewportState> {
    override fun createFromParcel(parcel: Parcel): ViewportState {
        val headerInt = parcel.readInt()
        val headerFloat = parcel.readFloat()
        // The header float is passed first and the header int third; the middle argument is always
        // 0f.
        val state =
            ViewportState(
                headerFloat,
                0f,
                headerInt
            )
        state.page = parcel.readInt()
        state.offset = parcel.readFloat()
        // readFloatArray fills the arrays the constructor already allocated, so the written
        // lengths must match them or the read fails.
        parcel.readFloatArray(state.xOffsets)
        parcel.readFloatArray(state.yOffsets)
        return state
    }

    override fun newArray(size: Int): Array<ViewportState?> {
        return arrayOfNulls(size)
    }
}
