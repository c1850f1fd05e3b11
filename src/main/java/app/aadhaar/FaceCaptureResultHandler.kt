/*
 * Takes the result of a face capture and, when a JSON result arrives while the fragment has an
 * activity, parses it into a LivenessResponse and checks its liveness flags. A passing capture has
 * the captured image file and the constructor's imageBase64 both re-encoded through
 * SelfieFragment.encodeToBase64 and sent as a face match request through the fragment's view
 * model. SelfieStateObserver with type 1 handles the response. A failing check, any exception
 * while processing, or an absent result re-enables the bound button, and processing exceptions are
 * also reported to Sentry. The DTException is examined afterwards on its own, so one call can
 * handle both a JSON result and an error.
 */
package app.aadhaar

import ai.digitap.faceclient.exception.DTException
import ai.digitap.faceclient.handlers.FaceCaptureCompletionHandler
import android.graphics.BitmapFactory
import android.util.Base64
import android.widget.Button
import android.widget.Toast
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.teldatec.R
import com.teldatec.models.FaceMatchScoreRequest
import com.teldatec.models.LivenessResponse
import com.teldatec.utils.AppMessenger
import com.teldatec.utils.BusinessLogicException
import com.teldatec.utils.CaughtExceptionEnricher
import io.sentry.Sentry
import org.json.JSONObject
import storage.SecurePreferences

class FaceCaptureResultHandler(val fragment: SelfieFragment, val imageBase64: String) : FaceCaptureCompletionHandler {

    /**
     * The main work needs both a JSON result and an activity, which the toast and the string
     * lookups below rely on; otherwise only the button is re-enabled.
     */
    override fun onResult(e: DTException?, jsonObject: JSONObject?) {
        if (jsonObject != null && fragment.activity != null) {
            try {
                // Use Gson to parse the JSON object into the liveness model
                val gson = Gson()
                val livenessData = gson.fromJson(
                    jsonObject.toString(),
                    LivenessResponse::class.java
                )
                // The null-safe chain yields null if any level is missing, and a null apiResponse
                // makes isFaceValid false.
                val apiResponse = livenessData?.result?.apiResponse

                // Check if the face is valid
                val isFaceValid = (
                        apiResponse != null &&
                                apiResponse.isLive &&
                                !apiResponse.eyeClosed &&
                                !apiResponse.hasMask &&
                                !apiResponse.isLowLightImage &&
                                !apiResponse.multipleFaceDetected && apiResponse.isFaceAligned &&
                                !apiResponse.isPersonImageBlurry && apiResponse.personImageCorrectlyIdentified && !apiResponse.isFaceOccluded)

                // Valid only when apiResponse exists and all nine flags point the passing way. For
                // example, a live, aligned face with eyeClosed true still fails.
                if (isFaceValid) {

                    // Reads the captured image from the file path in livenessData.imageUri.
                    val bitmap = BitmapFactory.decodeFile(livenessData.imageUri)
                    val faceImage = SelfieFragment.encodeToBase64(bitmap)
                    // The stored image is decoded and re-encoded so both images reach the request
                    // through the same encodeToBase64 path. Base64.decode throws
                    // IllegalArgumentException on malformed input, which the catch below handles.
                    val imageBytes = Base64.decode(imageBase64, Base64.DEFAULT)
                    val decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
                    val panCardImage = SelfieFragment.encodeToBase64(decodedImage)
                    fragment.loadingDialog.t()
                    // The first image is the one given at construction and the second is the fresh
                    // capture.
                    fragment.viewModel.fetchFaceMatchScore(
                        fragment.authToken?:"",
                        FaceMatchScoreRequest(
                            firstImageBase64String = panCardImage,
                            secondImageBase64String = faceImage
                        )
                    )

                    // One observer per view, so its score observers are added once too.
                    if (!fragment.viewModel.initiateFaceMatchResponse.hasObservers())
                        fragment.viewModel.initiateFaceMatchResponse.observe(
                            fragment.viewLifecycleOwner,
                            Observer<Any?>(SelfieStateObserver(fragment, 1))
                        )
                } else {
                    // Face is invalid; show the liveness failure
                    (fragment.binding!!.e as Button).isEnabled = true
                    // Passes the possibly null apiResponse so the fragment can show why the
                    // capture failed.
                    fragment.showError(livenessData?.result?.apiResponse)
                }
            } catch (ex: Exception) {
                (fragment.binding!!.e as Button).isEnabled = true
                // Reached on any exception in the steps above, including JSON mapping and image
                // decoding.
                fragment.loadingDialog.n()
                val errorMessage = "Error processing response"
                Toast.makeText(fragment.activity, errorMessage, Toast.LENGTH_LONG).show()

                // The exception's message is formatted into the string resource and wrapped with
                // an operation label.
                val message = fragment.getString(R.string.faceCapture_error, ex.message)
                val operation = fragment.getString(R.string.faceCapture_error_operation)
                val e1 = BusinessLogicException(message, operation, ex)

                try {
                    // Any exception from building or sending the report is caught, so reporting
                    // cannot throw out of the callback.
                    Sentry.captureException(e1, CaughtExceptionEnricher(SecurePreferences(AppMessenger.appContext).get("userId"), e1))
                } catch (enrichEx: Exception) {
                }
            }
        }
        else{
            (fragment.binding!!.e as Button).isEnabled = true
        }

        // Runs whether or not a JSON result was processed above.
        if (e != null) {
            (fragment.binding!!.e as Button).isEnabled = true
            // Only these five codes are sent to Sentry.
            val list = arrayOf(1002,1004,1006,1009,1017)
            if (e.errorCode in list) {
                val message =
                    fragment.getString(
                        R.string.FaceCaptureError,
                        "ErrorCode: ${e.errorCode}, Message: ${e.errorMessage}")
                val operation = fragment.getString(R.string.FaceCaptureError_operation)
                val e1 = BusinessLogicException(message, operation, e)

                try {
                    Sentry.captureException(e1, CaughtExceptionEnricher(SecurePreferences(AppMessenger.appContext).get("userId"), e1))
                } catch (enrichEx: Exception) {
                }
            }
            // The toast threshold differs from the report list: 1002 is reported without a toast,
            // 1004 gets both, and a code such as 1010 gets only a toast.
            if (e.errorCode > 1003) {
                Toast.makeText(fragment.activity, e.errorMessage, Toast.LENGTH_LONG).show()
            }
        }
    }

}
