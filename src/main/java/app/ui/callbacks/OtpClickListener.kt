/*
 * Handles clicks on the OTP screen, with kind choosing the action: 0 resends the OTP, 1 checks and
 * submits the four entered digits, and any other value closes the activity. Both request paths
 * check for a validated internet connection before calling the activity's view model, and show a
 * snackbar when offline. A resend also attaches resendObserver, an adapter around an OtpCallback
 * of kind 4, to the view model's resend response.
 */
package app.ui.callbacks

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.view.View

import com.google.gson.Gson
import com.teldatec.R
import com.teldatec.models.DeviceDetails
import com.teldatec.models.MobileNumberRequest
import com.teldatec.models.SubmitOTPRequest
import com.teldatec.ui.OTPActivity

class OtpClickListener(
    val activity: OTPActivity,
    val kind: Int
) : View.OnClickListener {
    /**
     * Created once per listener, so every resend tap passes the same observer instance to observe.
     */
    private val resendObserver = ObserverFunctionAdapter(
        25,
        OtpCallback(
            activity,
            4
        )
    )

    override fun onClick(p0: View) {
        when (kind) {
            0 -> {
                // The timer starts before the connectivity check, so it runs even when the device
                // is offline and no request is sent.
                activity.startResendTimer()
                val mn = activity.mobileNumber
                // The country code is fixed to +91, here and in the verify request below.
                val country = "+91"
                val req = MobileNumberRequest(mn, country)
                val cm =
                    activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val nw = cm.activeNetwork
                val caps = nw?.let { cm.getNetworkCapabilities(it) }
                val hasInternet =
                    caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true &&
                            caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                if (hasInternet) {
                    activity.viewModel.resendOTP(req)
                    activity.viewModel.resendOtpResponse.observe(
                        activity,
                        resendObserver
                    )
                } else {
                    activity.showSnackbar("No Internet Connection!")
                }
            }
            1 -> {
                val c1 = activity.binding.etOtp1.text.toString()
                val c2 = activity.binding.etOtp2.text.toString()
                val c3 = activity.binding.etOtp3.text.toString()
                val c4 = activity.binding.etOtp4.text.toString()
                // Empty boxes shorten the string: boxes 1, 2, empty, 4 give "124" of length 3,
                // which fails the check when otpLength is 4.
                val otp = "" + c1 + c2 + c3 + c4
                if (otp.length == activity.otpLength) {
                    // The button is disabled before the request; only the incomplete-OTP branch
                    // below enables it again.
                    activity.binding.btnVerify.isEnabled = false
                    val cm =
                        activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val nw = cm.activeNetwork
                    val caps = nw?.let { cm.getNetworkCapabilities(it) }
                    val hasInternet =
                        caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true &&
                                caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                    if (hasInternet) {
                        val gson = Gson()
                        // versionName comes from the installed package and is forced non-null with
                        // !! below, so a null version throws there.
                        val appVersion =
                            activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
                        val manufacturer = Build.MANUFACTURER
                        val brand = Build.BRAND
                        val model = Build.MODEL
                        val osVersion = Build.VERSION.SDK_INT.toString()
                        val releaseVersion = Build.VERSION.RELEASE
                        val deviceDetails =
                            DeviceDetails(manufacturer, brand, model, osVersion, releaseVersion, appVersion!!)
                        // Device details go into the request as one JSON string field, not as a
                        // nested object.
                        val deviceDetailsJson = gson.toJson(deviceDetails)
                        val req = SubmitOTPRequest(
                            activity.mobileNumber,
                            "+91",
                            otp,
                            activity.appsFlyerUid,
                            activity.googleAdvertisingId,
                            activity.partner,
                            activity.mediaSource,
                            deviceDetailsJson
                        )
                        activity.viewModel.sendOTP(req)
                    } else {
                        val msg = activity.resources.getString(R.string.no_internet_connection)
                        activity.showSnackbar(msg)
                    }
                } else {
                    activity.binding.btnVerify.isEnabled = true
                    activity.showSnackbar("Please enter complete OTP")
                }
            }
            else -> {
                // Any kind other than 0 or 1 closes the OTP screen.
                activity.finish()
            }
        }
    }
}
