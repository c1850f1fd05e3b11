/*
 * Turns a ClickableItem into a text span. The span underlines its text, draws it in the item's
 * colour and runs the item's action when tapped.
 */
package com.teldatec.utils

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ClickableItemSpan(private val item: ClickableItem) : ClickableSpan() {
    override fun onClick(widget: View) {
        item.action()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = true
        ds.color = item.color
    }
}
