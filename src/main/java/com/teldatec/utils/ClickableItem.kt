package com.teldatec.utils

/**
 * Text, colour and click callback that ClickableItemSpan renders.
 */
data class ClickableItem(
    val text: String,
    val color: Int,
    val action: () -> Unit
)
