package ui.timers

import android.content.Context
import android.widget.TextView

/** The owner of ResendTimer's 3-second countdown (kind 0): the number it shows and what runs at the end. */
interface ResendView {
    val context: Context
    val countdownText: TextView
    fun onTimerFinished()
}
