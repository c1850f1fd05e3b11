// Stand-in for an R8-merged provider lambda (kind switch) that selection/ImageSelection hands to
// lazy() for the placeholder bitmap of images read back from a parcel (parcel/creators/TypedParcelCreator
// kind 11); the library body is not in the first commit, so it makes a 1x1 bitmap.
package providers

import android.graphics.Bitmap

class ValueProvider(val kind: Int) : () -> Bitmap {
    override fun invoke(): Bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
}
