/*
 * Routes gesture callbacks by the kind code fixed at construction. Kind 0 posts a SingleTapEvent
 * to its PdfViewerFragment target on a confirmed single tap. Kind 2 reports every double tap as
 * consumed. Other cases fall back to the base listener or return false.
 */
package app.listeners

import android.view.GestureDetector
import android.view.MotionEvent
import com.google.android.material.timepicker.TimePickerView
import gestureevents.SingleTapEvent

class MultiGestureListener(val kind: Int, val target: Any) : GestureDetector.SimpleOnGestureListener()
{
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean
    {
        return when (kind)
        {
            0 ->
            {
                (target as PdfViewerFragment).gestureEvents.post(SingleTapEvent)
                // Returns false even after posting, so the tap is not reported as consumed.
                false
            }

            else ->
            {
                super.onSingleTapConfirmed(e)
            }
        }
    }

    override fun onDoubleTap(e: MotionEvent): Boolean
    {
        return when (kind)
        {
            1 ->
            {
                target as TimePickerView
                false
            }

            2 ->
            {
                e.x
                e.y
                true
            }

            else ->
            {
                super.onDoubleTap(e)
            }
        }
    }
}
