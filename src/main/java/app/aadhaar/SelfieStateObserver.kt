/*
 * Serves as a LiveData observer callback for SelfieFragment, routing each value by its constructor
 * type. Types 0 and 2 copy the module timeout into fragment.delayMillis on success, and the else
 * branch reuses the current value; all three then hand the result to CustomerStateRouter. Type 1
 * turns the face match score into an integer percentage, requests the selfie score update, and
 * registers the type 2 and type 3 observers. Types 1 and 2 expect values wrapped in OneShot and
 * ignore a null take() result, while types 0 and the else branch expect a plain ApiResult.
 */
package app.aadhaar

import android.widget.Button
import android.widget.Toast
import androidx.lifecycle.Observer
import app.kyc.KycStepHandler
import app.loan.repository.ApiResult
import app.loan.repository.ErrorResponse
import app.loan.repository.LoadingState
import app.loan.repository.SuccessResponse
import com.teldatec.models.CustomerStateResponse
import com.teldatec.models.FaceMatchScoreResponse
import com.teldatec.models.SelfieScoreRequest
import com.teldatec.utils.CustomerStateRouter
import com.teldatec.utils.OneShot

/**
 * Response callbacks of [SelfieFragment]. [type] selects the handled response:
 * 0 customer state, 1 face match score, 2 selfie score update, anything else a state refresh.
 */
class SelfieStateObserver(val fragment: SelfieFragment, val type: Int) : (Any?) -> Unit {

    /**
     * The cast to ApiResult or OneShot throws if a LiveData emits another type, so each type must
     * be attached to the matching response.
     */
    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                val result = value as ApiResult
                if (result is SuccessResponse) {
                    // Routing delay comes from the module timeout, 3 seconds when absent
                    fragment.delayMillis = (result.data as CustomerStateResponse).response?.data?.module?.timeout ?: 3000L
                }
                // On a non-success result, delayMillis keeps its earlier value, which is still
                // passed as the routing delay.
                CustomerStateRouter.handleFragmentResource(result, fragment.authToken, fragment.loadingDialog, fragment, KycStepHandler(fragment.viewModel, fragment, 18, false), fragment.delayMillis)
            }

            1 -> {
                // A null result from take() is skipped entirely.
                val result = (value as OneShot).take() as ApiResult?
                result?.let {
                    when (it) {
                        is SuccessResponse -> {
                            // Re-enable the button on success
                            (fragment.binding!!.e as Button).isEnabled = true
                            // The dialog is hidden before the score update is requested.
                            fragment.loadingDialog.hideDialog()
                            val responseData = it.data as FaceMatchScoreResponse
                            // The score is scaled by 100 and then truncated by toInt, so 0.873
                            // becomes 87.3 and is stored as 87.
                            val faceMatchScore = responseData.response.faceMatchScore*100
                            val request = SelfieScoreRequest()
                            request.faceMatchScore = faceMatchScore.toInt()
                            fragment.viewModel.updateSelfieScore(fragment.authToken, request)
                            // The guard checks only updateFaceMatchScoreResponse, but it also
                            // covers the getStateResponse registration, so both are added once per
                            // ViewModel unless observers are removed.
                            if (!fragment.viewModel.updateFaceMatchScoreResponse.hasObservers()) {
                                fragment.viewModel.updateFaceMatchScoreResponse.observe(fragment.viewLifecycleOwner, Observer<Any?>(SelfieStateObserver(fragment, 2)))
                                // Type 3 falls to the else branch, which expects a plain
                                // ApiResult.
                                fragment.viewModel.getStateResponse.observe(fragment.viewLifecycleOwner, Observer<Any?>(SelfieStateObserver(fragment, 3)))
                            }
                        }

                        is ErrorResponse -> {
                            (fragment.binding!!.e as Button).isEnabled = true
                            fragment.loadingDialog.hideDialog()
                            // Falls back to a fixed text when the response has no message.
                            val errorMessage = it.responseMessage ?: "Unknown Error"
                            Toast.makeText(fragment.activity, errorMessage, Toast.LENGTH_LONG).show()
                        }

                        is LoadingState -> {
                            (fragment.binding!!.e as Button).isEnabled = false
                        }
                    }
                }
            }

            2 -> {
                val result = (value as OneShot).take() as ApiResult?
                result?.let {
                    if (it is SuccessResponse) {
                        // Uses the same 3000 ms default as type 0 when the module timeout is
                        // absent.
                        fragment.delayMillis = (it.data as CustomerStateResponse).response?.data?.module?.timeout ?: 3000L
                    }
                    CustomerStateRouter.handleFragmentResource(it, fragment.authToken, fragment.loadingDialog, fragment, KycStepHandler(fragment.viewModel, fragment, 18, false), fragment.delayMillis)
                }
            }

            else -> {
                // State refreshes reuse the current delayMillis without reading a timeout from the
                // response.
                val result = value as ApiResult
                CustomerStateRouter.handleFragmentResource(result, fragment.authToken, fragment.loadingDialog, fragment, KycStepHandler(fragment.viewModel, fragment, 18, false), fragment.delayMillis)
            }
        }
    }
}
