/*
 * Routes the loan agreement screen's asynchronous results, with mode choosing the branch and the
 * untyped argument cast to whatever that branch expects. Modes 1, 2 and 4 pass an ApiResult to
 * CustomerStateRouter.handleActivityResource under module 25 with the activity's timeout. Modes 2
 * and 4 first refresh activity.timeoutMillis from a successful response. Mode 3 handles the code
 * request and every mode above 4 handles the agreement document; both unwrap a OneShot and act
 * only when take() yields a value. Mode 0 finishes the activity along with those beneath it that
 * share its affinity.
 */
package app.ui.callbacks

import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import actions.RetryClickAction
import androidx.core.os.bundleOf
import app.loan.repository.ApiResult
import app.loan.repository.ErrorResponse
import app.loan.repository.LoadingState
import app.loan.repository.SuccessResponse
import actions.ActivityAction
import com.teldatec.R
import com.teldatec.models.CustomerStateResponse
import com.teldatec.models.LoanDocumentResponse
import com.teldatec.ui.LoanAggrementActivity
import com.teldatec.utils.CustomerStateRouter
import com.teldatec.utils.OneShot
import com.teldatec.utils.RetryDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Every branch casts p1 without checking, so a value of the wrong type for the chosen mode throws
 * ClassCastException rather than being ignored.
 */
class LoanAgreementCallback(val activity: LoanAggrementActivity, val mode: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when(mode){
            0 -> {
                activity.finishAffinity()
            }
            1 -> {
                // Mode 1 skips the timeout refresh and routes with whatever timeoutMillis the
                // activity already holds.
                val resource = p1 as ApiResult
                CustomerStateRouter.handleActivityResource(
                    resource = resource,
                    authToken = activity.authToken,
                    loadingDialog = activity.loadingDialog,
                    activity = activity,
                    callback = ActivityAction(
                        moduleId = 25,
                        viewModel = activity.viewModel,
                        lifecycleOwner = activity
                    ),
                    delayMs = activity.timeoutMillis
                )
            }
            2 ->{
                val resource = p1 as ApiResult
                if (resource is SuccessResponse) {
                    // A success whose data is not a CustomerStateResponse throws here, before any
                    // routing happens.
                    val response = resource.data as CustomerStateResponse
                    // Any null link in the chain falls back to 3000 ms; for example, a response
                    // with no module routes with delayMs 3000. The assignment must come before the
                    // router call, because delayMs reads this same field.
                    activity.timeoutMillis =
                        response.response?.data?.module?.timeout ?: 3000L
                }
                CustomerStateRouter.handleActivityResource(
                    resource = resource,
                    authToken = activity.authToken,
                    loadingDialog = activity.loadingDialog,
                    activity = activity,
                    callback = ActivityAction(
                        moduleId = 25,
                        viewModel = activity.viewModel,
                        lifecycleOwner = activity
                    ),
                    delayMs = activity.timeoutMillis
                )
            }
            3 -> {
                (p1 as OneShot).take()?.let { otpResource ->
                when (otpResource) {
                    is SuccessResponse -> {
                        val customerResponse = otpResource.data as CustomerStateResponse
                        activity.loadingDialog.n()
                        // Only responseCode 0 starts the resend timer and hides the button; any
                        // other code on a success leaves the screen as it was.
                        if(customerResponse.responseCode == 0) {
                            activity.startResendTimer()
                            // INVISIBLE keeps the button's layout space, so the surrounding views
                            // do not shift.
                            activity.binding.btnGetCode.visibility = View.INVISIBLE
                        }
                    }

                    is ErrorResponse -> {
                        activity.loadingDialog.n()
                        val message = otpResource.responseMessage ?: "Unknown Error"
                        val messageTitle = activity.resources.getString(R.string.oops_something_went_wrong)
                        val onRetryClick = RetryClickAction(23)
                        val dialog = RetryDialogFragment()
                        // The retry dialog always opens with 4 attempts left at attempt 1, and its
                        // retry action is built with 23.
                        val bundle = bundleOf("attemptsLeft" to 4, "message" to message)
                        bundle.putString("messageTitle", messageTitle)
                        bundle.putInt("currentAttempt", 1)
                        dialog.arguments = bundle
                        dialog.onRetry = onRetryClick
                        dialog.show(
                            activity.supportFragmentManager,
                            "OtpErrorDialog"
                        )

                    }

                    is LoadingState -> {
                    }
                }
            }
            }
            4 -> {
                // Works like mode 2: on success it refreshes the timeout, then routes with it.
                val result = p1 as ApiResult
                if (result is SuccessResponse) {
                    val response = result.data as CustomerStateResponse
                    activity.timeoutMillis =
                        response.response?.data?.module?.timeout ?: 3000L
                }
                CustomerStateRouter.handleActivityResource(
                    resource = result,
                    authToken = activity.authToken,
                    loadingDialog = activity.loadingDialog,
                    activity = activity,
                    callback = ActivityAction(
                        moduleId = 25,
                        viewModel = activity.viewModel,
                        lifecycleOwner = activity
                    ),
                    delayMs = activity.timeoutMillis
                )
            }
            else -> {
                (p1 as OneShot).take()?.let { otpResource ->
                    when (otpResource) {
                        is SuccessResponse -> {
                            activity.loadingDialog.n()
                            val data = (otpResource.data as LoanDocumentResponse).content
                            val title = activity.getString(R.string.loan_aggrement)
                            // Null and empty content both end in a toast instead of an attempt to
                            // build the PDF.
                            if(!data.isNullOrEmpty()){
                                // openBase64Pdf runs off the main thread on Dispatchers.IO.
                                // Because the coroutine belongs to lifecycleScope, it is cancelled
                                // when the activity is destroyed.
                                activity.lifecycleScope.launch(Dispatchers.IO) {
                                    openBase64Pdf(
                                        context = activity,
                                        base64Content = data,
                                        baseFilename = "loan_agreement",
                                        title = title
                                    )
                                }
                            } else{
                                Toast.makeText(activity,
                                    "Failed to prepare PDF, No content in pdf", Toast.LENGTH_SHORT).show()

                            }

                        }

                        is ErrorResponse -> {
                            activity.loadingDialog.n()
                            val errorInfo = otpResource.responseMessage
                            // A null responseMessage shows the generic "Error" text.
                            Toast.makeText(activity, errorInfo ?: "Error", Toast.LENGTH_SHORT)
                                .show()

                        }

                        is LoadingState -> {
                        }
                    }
                }
            }
        }
    }
}
