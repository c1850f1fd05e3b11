/*
 * Handles three click actions on the loan selection screen, chosen by action. Action 0 toggles
 * between a summary row and an expandable panel, using activity.isReady as the toggle state. It
 * fades and scales the panel, swaps the arrow icon, animates the top background's vertical bias
 * through a constraint transition, and then flips isReady. Action 1 and any other value each
 * disable their own text button, call the loading dialog and build a loan summary request. If that
 * request and the auth token are both present, they ask the view model to start the KFA or
 * sanction-letter request. If not, they re-enable the button and call the dialog again.
 */
package app.ui.callbacks

import android.transition.ChangeBounds
import android.transition.TransitionManager
import androidx.constraintlayout.widget.ConstraintSet
import com.teldatec.ui.ActivityLoanSelecter
import runnables.ActivityActionListener

class LoanSelecterClickListener(val activity: ActivityLoanSelecter, val action: Int) : android.view.View.OnClickListener {

    override fun onClick(v: android.view.View) {
       when(action) {
           0 -> {
               // When isReady is true the panel is collapsed, so this branch expands it and moves
               // the background bias from 0.2 to 0.4.
               if(activity.isReady) {
                   activity.binding.summaryLayout.visibility = android.view.View.GONE
                   activity.binding.btnExpand.setImageResource(com.teldatec.R.drawable.ic_arrow_down)
                   // Show the hidden container and animate it in
                   activity.binding.expandableLayout.visibility = android.view.View.VISIBLE
                   activity.binding.expandableLayout.animate()
                       .alpha(1f)
                       .scaleX(1f).scaleY(1f)
                       .setDuration(300)
                       .start()

                   // Animate the top background down
                   val constraintSet = ConstraintSet()
                   // Cloning the current constraints first keeps every other constraint as it is,
                   // so only the bias on topBackground changes.
                   constraintSet.clone(activity.binding.rootLayout)
                   constraintSet.getConstraint(com.teldatec.R.id.topBackground).layout.verticalBias = 0.4f
                   // The delayed transition must begin before applyTo, so that ChangeBounds can
                   // animate from the old layout to the new one over 300 ms.
                   TransitionManager.beginDelayedTransition(
                       activity.binding.rootLayout,
                       ChangeBounds().apply { duration = 300 }
                   )
                   constraintSet.applyTo(activity.binding.rootLayout)
               } else {
                   activity.binding.summaryLayout.visibility = android.view.View.VISIBLE
                   activity.binding.btnExpand.setImageResource(com.teldatec.R.drawable.ic_arrow_up)
                   // This branch never changes the panel's visibility itself. The end action runs
                   // only after the 300 ms shrink and fade have finished.
                   activity.binding.expandableLayout.animate()
                       .alpha(0f)
                       .scaleX(0f).scaleY(0f)
                       .setDuration(300)
                       .withEndAction(ActivityActionListener(22, activity))
                       .start()

                   // Move the top background back up
                   val constraintSet = ConstraintSet()
                   constraintSet.clone(activity.binding.rootLayout)
                   constraintSet.getConstraint(com.teldatec.R.id.topBackground).layout.verticalBias = 0.2f
                   TransitionManager.beginDelayedTransition(
                       activity.binding.rootLayout,
                       ChangeBounds().apply { duration = 300 }
                   )
                   constraintSet.applyTo(activity.binding.rootLayout)
               }
               // The flag is flipped once both animations have started, so the next click takes
               // the opposite branch.
               activity.isReady = !activity.isReady
           }
           1 -> {
               // The button stays disabled while the request is in flight. Only the failure path
               // below turns it back on.
               activity.binding.txtKFA.isEnabled = false
               activity.loadingDialog.t()
               // This can return null, and the check below treats a null request the same way as a
               // missing token.
               val request = activity.buildLoanSummaryRequest()
               // Without an auth token, no request is sent and both are restored too.
               val authToken = activity.authToken
               if(request == null || authToken == null) {
                   activity.binding.txtKFA.isEnabled = true
                   activity.loadingDialog.n()
               } else {
                   activity.viewModel.initiateKFA(authToken, request)
               }
           }

           else -> {
               // Same flow as action 1, but for the sanction-letter button and the matching view
               // model call.
               activity.binding.txtSansionLetter.isEnabled = false
               activity.loadingDialog.t()
               val request = activity.buildLoanSummaryRequest()
               val authToken = activity.authToken
               if(request == null || authToken == null) {
                   activity.binding.txtSansionLetter.isEnabled = true
                   activity.loadingDialog.n()
               } else {
                   activity.viewModel.initiateSansionLetter(authToken, request)
               }
           }
       }
    }

}
