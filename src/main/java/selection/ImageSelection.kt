/*
 * An image selection that owns a Bitmap and recycles it on close unless keepBitmap is set.
 */
package selection

import android.graphics.Bitmap
import androidx.pdf.PdfRect
import androidx.pdf.selection.Selection
import providers.ValueProvider


/**
 * The selected [bitmap]. Here, [bounds] is redundant with [imageBounds].
 */
class ImageSelection(val bitmap: Bitmap, imageBounds: PdfRect) : Selection, AutoCloseable {
    /**
     * When true, close leaves the bitmap usable.
     */
    var keepBitmap: Boolean = false
    override val bounds = listOf(imageBounds)
    override fun close() {
        // The isRecycled check makes a repeated close do nothing.
        if (!bitmap.isRecycled && !keepBitmap) {
            bitmap.recycle()
        }
    }

    /**
     * Equality compares the bitmap and the one-element bounds list but ignores keepBitmap, so two
     * equal instances may differ in what close does.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ImageSelection) {
            return false
        }
        if (other.bitmap != bitmap) {
            return false
        }
        if (other.bounds != bounds) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Hashes the same two fields that equals compares.
        return bounds.hashCode() + bitmap.hashCode() * 31
    }

    companion object {
        @JvmField
        val lazyCache = lazy(ValueProvider(12))
    }
}
