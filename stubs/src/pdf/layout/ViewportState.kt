// Stand-in for the androidx.pdf viewport state that pdf/layout/PageInfoCreator reads from a Parcel
// (a library internal): the values it sets and the two offset arrays it fills.
package pdf.layout

class ViewportState(val zoom: Float, val scroll: Float, val pageCount: Int) {
    var page: Int = 0
    var offset: Float = 0f
    val xOffsets = FloatArray(pageCount)
    val yOffsets = FloatArray(pageCount)
}
