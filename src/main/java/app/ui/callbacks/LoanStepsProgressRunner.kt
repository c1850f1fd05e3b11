/*
 * Fills the step screen's progress bars up to the step given by caseIndex, setting each one to
 * 100. Cases 0 to 3 fill only the first bar, case 4 fills the first two, and any other value fills
 * the first three. progressBars must hold at least as many bars as the case fills.
 */
package app.ui.callbacks

import com.teldatec.ui.LoanStepsActivity

/** Fills the step progress bars of [LoanStepsActivity]. */
class LoanStepsProgressRunner(
    private val activity: LoanStepsActivity,
    private val caseIndex: Int
) : Runnable {
    override fun run() {
        when (caseIndex) {
            0 -> {
                activity.progressBars[0].progress = 100
            }
            1 -> {
                activity.progressBars[0].progress = 100
            }
            2 -> {
                activity.progressBars[0].progress = 100
            }
            3 -> {
                activity.progressBars[0].progress = 100
            }
            4 -> {
                activity.progressBars[0].progress = 100
                activity.progressBars[1].progress = 100
            }
            else -> {
                activity.progressBars[0].progress = 100
                activity.progressBars[1].progress = 100
                activity.progressBars[2].progress = 100
            }
        }
    }
}
