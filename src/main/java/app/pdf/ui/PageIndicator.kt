package app.pdf.ui

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.TextPaint
import com.teldatec.R
import androidx.pdf.PdfDocument
import com.google.android.material.color.MaterialColors

/**
 * Page indicator made of a start and an end drawable and a page label drawn with [textPaint].
 *
 * @param context The context is used to retrieve resources
 * @param pdfDocument The source of the PDF document
 * @param startDrawable The indicator to display on the start side of the view
 * @param endDrawable The indicator to display on the end side of the view
 * @param startOffset Start offset of the indicator
 * @param endOffset End offset of the indicator, subtracted from the label's right edge
 */
class PageIndicator(
    val context: Context,
    val pdfDocument: PdfDocument,
    var startDrawable: Drawable?,
    var endDrawable: Drawable?,
    var startOffset: Int,
    var endOffset: Int,
) {
    /**
     * Read once at construction, so assigning a new startDrawable later leaves these sizes
     * unchanged; a missing drawable counts as 0.
     */
    val startDrawableWidth = startDrawable?.intrinsicWidth ?: 0

    val startDrawableHeight = startDrawable?.intrinsicHeight ?: 0

    val endDrawableHeight = endDrawable?.intrinsicHeight ?: 0

    val bounds = RectF()

    val textOffset =
        context.resources.getDimension(R.dimen.page_indicator_text_offset).toInt()

    /**
     * The initializer sets the field directly without calling the setter, so textPaint is not
     * touched before it exists.
     */
    var alpha = 0
        set(value) {
            field = value
            startDrawable?.alpha = value
            endDrawable?.alpha = value
            textPaint.alpha = value
        }

    val textPaint =
        TextPaint().apply {
            val textSize = context.resources.getDimension(R.dimen.page_indicator_text_size)
            color = MaterialColors.getColor(context, R.attr.colorOnSurface, Color.BLACK)
            this.textSize = textSize
            textAlign = Paint.Align.CENTER
            isAntiAlias = true
        }

    var label = ""
    val tempBounds = RectF()

    /**
     * Returns the bounding rectangle to be occupied by the label.
     *
     * @param emptyRight right edge, before [endOffset] is subtracted
     * @param indicatorBottom vertical position the rectangle is placed from
     * @param label the text which will be drawn within the rectangle
     */
    fun computeLabelRect(
        emptyRight: Int,
        indicatorBottom: Int,
        label: String,
    ): Rect {
        // Pads the label by textOffset on each side: a 40 px label with textOffset 8 gives a 56 px
        // wide rect.
        val textWidth = (textPaint.measureText(label) + textOffset * 2).toInt()
        // Right edge at emptyRight - endOffset, height of endDrawable; start height 48 and end 32
        // put it 8 to 40 px below indicatorBottom.
        return Rect(
            emptyRight - endOffset - textWidth,
            indicatorBottom +
                (startDrawableHeight - endDrawableHeight) / 2,
            emptyRight - endOffset,
            indicatorBottom +
                (startDrawableHeight - endDrawableHeight) / 2 +
                endDrawableHeight,
        )
    }
}
