/*
 * Each animation frame's Int value becomes the owning fader's indicator alpha, and onUpdate runs
 * after it is applied; an animator producing non-Int values throws ClassCastException here.
 */
package app.pdf.ui

import android.animation.ValueAnimator

class IndicatorFadeListener(
    val owner: PageIndicatorFader,
    val onUpdate: () -> Unit
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        owner.indicator.alpha = animation.animatedValue as Int
        onUpdate()
    }
}
