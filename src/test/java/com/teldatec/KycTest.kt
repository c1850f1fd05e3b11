/*
 * Drives each KYC step under Robolectric against StubBackend, starting from the screen or route
 * the app uses to reach it. Most tests call open, which signs a customer in at a step through at
 * and builds LoanStepsActivity with that step's redirection and data extras; others launch a
 * standalone activity after at. Tests act through tap, type and tick, wait with the local until,
 * and check either the fragment in the container or the next Intent. Some tests steer the backend
 * through system properties, which are always cleared in finally.
 */
package com.teldatec

import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.aadhaar.AadhaarFragment
import app.aadhaar.AadhaarOtpFragment
import app.aadhaar.AadhaarVerificationFragment
import app.aadhaar.SelfieFragment
import app.aadhaar.DigiLockerFragment
import app.aadhaar.PersonalDetailsFragment
import ai.digitap.faceclient.ui.DTFaceActivity
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.teldatec.ui.DigilockerStatusActivity
import com.teldatec.ui.WebViewActivity
import com.teldatec.ui.ActivityLoanSelecter
import com.teldatec.ui.ActivityVideoKyc
import com.teldatec.ui.ActivityVkycStatus
import com.teldatec.ui.VideokycStatusActivity
import com.teldatec.ui.WebViewVkyc
import com.teldatec.utils.RetryDialogFragment
import com.teldatec.ui.ActivityCKYC
import android.widget.Spinner
import com.teldatec.utils.SuccessDialogFragment
import com.teldatec.stub.StubBackend
import app.aadhaar.PanDetailsFragment
import com.teldatec.stub.FixtureKyc
import com.teldatec.ui.ActivityEligibilityCheck
import com.teldatec.ui.LoanStepsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/** K1-K15: the KYC steps, each from where the app reaches it, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class KycTest {
    /**
     * Generic, so the call site names the view type, e.g. v<Button>(id), and needs no cast.
     */
    private fun <T : android.view.View> Activity.v(id: Int): T = findViewById(id)
    /**
     * True if any shown text, or the latest toast, contains text as a substring. A message
     * therefore counts whether it appears on screen, in a snackbar under the decor view or as a
     * toast; only the most recent toast is checked.
     */
    private fun Activity.shows(text: String) = Journey.texts(window.decorView).any { it.contains(text) } || Journey.latestToast()?.contains(text) == true
    /**
     * Journey.until reports a timeout as an IllegalStateException. Rethrowing it as an
     * AssertionError that lists the shown texts, the latest toast and the fragments turns a stuck
     * wait into a readable test failure. An IllegalStateException thrown by done itself, such as a
     * failed tap check, is reported the same way.
     */
    private fun Activity.until(done: () -> Boolean) =
        try { Journey.until(done = done) } catch (e: IllegalStateException) { throw AssertionError("shown: " + Journey.texts(window.decorView) + ", toast: " + Journey.latestToast() + ", fragments: " + (this as? FragmentActivity)?.supportFragmentManager?.fragments, e) }
    /**
     * The fragment now in the container, or null before the host has added one; tests compare its
     * type to tell which step is shown.
     */
    private fun FragmentActivity.step() = supportFragmentManager.findFragmentById(R.id.fragmentContainer)

    /** A new customer at [module], signed in with the pins the splash stores (auth/v2/ssl-config); the module's data. */
    private fun at(phone: String, module: String): JsonObject {
        // FixtureKyc.at gives four strings, taken in order: the session token, the two certificate
        // pins, and the step's data as JSON text.
        val (token, leaf, intermediate, data) = FixtureKyc.at(phone, module)
        Journey.signIn(token)
        Journey.storedPins(leaf, intermediate)
        // Returned parsed so that open's data lambda, or a test, can pick a single field from it,
        // e.g. the captcha image or redirectUrl.
        return JsonParser.parseString(data).asJsonObject
    }

    /** The KYC host as the router opens it for a customer at [module] (CustomerStateRouter.openLoanSteps: redirection + data). */
    private fun open(phone: String, module: String, data: (JsonObject) -> String? = { it.toString() }): LoanStepsActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), LoanStepsActivity::class.java)
        Journey.providers()
        // redirection is the module. data is whatever the lambda returns from the parsed fixture:
        // the whole JSON by default, or a null extra when the lambda returns null. The controller
        // is kept so a test can recreate the activity.
        host = Robolectric.buildActivity(LoanStepsActivity::class.java, intent.putExtra("redirection", module).putExtra("data", data(at(phone, module)))).setup()
        return host.get()
    }
    /**
     * Set only by open; a test that never called open and reads it gets
     * UninitializedPropertyAccessException.
     */
    private lateinit var host: ActivityController<LoanStepsActivity>

    /** A device online (Robolectric's default network has neither capability the screens check). */
    @Before
    fun online() {
        // Clears the backend's customers before each test, so what one test creates is gone for
        // the next.
        StubBackend.reset()
        Journey.online()
    }

    /** Lets a shown snackbar time out (Material's SnackbarManager outlives the test and would queue the next test's ones). */
    @After
    fun settle() = Journey.pass(3000)

    @Test
    fun k1k2_panEntryRefusesIllFormedPanThenFetches() {
        // The return value is unused. The customer is placed at fetch-pan, but the test starts
        // from the eligibility screen, so the route into the KYC host is covered too.
        at("9000000001", "fetch-pan")
        val eligibility = Journey.launch(ActivityEligibilityCheck::class.java)
        eligibility.v<Button>(R.id.btnAllowAccess).tap()
        // Builds the host from the Intent the app started, with the extras the app chose.
        val steps = Journey.follow() as LoanStepsActivity
        steps.until { steps.step() != null }
        assertEquals("Enter your PAN card details", steps.v<TextView>(R.id.tvTitle).text.toString())
        steps.v<EditText>(R.id.etPanNumber).type("ABCDE1234F")
        steps.v<CheckBox>(R.id.cbAgreeTerms).tick()
        steps.v<Button>(R.id.btnVerifyPan).tap()
        steps.until { steps.shows("Please enter a valid PAN number") }
        steps.v<EditText>(R.id.etPanNumber).type("ABCPD1234E")
        steps.v<CheckBox>(R.id.cbAgreeTerms).tick()
        steps.v<Button>(R.id.btnVerifyPan).tap()
        // Done only when the PAN details step shows a PAN ending in the last four characters of
        // the second value typed.
        steps.until { steps.step() is PanDetailsFragment && steps.findViewById<TextView>(R.id.txtPAN)?.text?.endsWith("234E") == true }
    }

    @Test
    fun k3_panDetailsConfirmedMovesToAadhaar() {
        // With the default lambda, the data extra is the whole fixture JSON.
        val steps = open("9000000002", "confirm-pan")
        steps.until { steps.step() is PanDetailsFragment && steps.findViewById<Button>(R.id.btnContinue) != null }
        steps.v<Button>(R.id.btnContinue).tap()
        steps.until { steps.step() is AadhaarFragment }
        assertEquals("2/4 Steps", steps.v<TextView>(R.id.tvSteps).text.toString())
    }

    @Test
    fun k4_aadhaarWithCaptchaRefusesWrongCaptchaAndRefreshes() {
        // Here the data extra is only the captcha image string from the fixture, not the whole
        // JSON.
        val steps = open("9000000004", "init-okyc") { it["captcha"].asJsonObject["image"].asString }
        steps.until { steps.step() is AadhaarFragment && steps.findViewById<EditText>(R.id.etAadharNumber) != null }
        steps.v<EditText>(R.id.etAadharNumber).type("234123412346")
        // A captcha that doesn't match the one issued, so the first submit must be refused.
        steps.v<EditText>(R.id.etCaptchaInput).type("00000")
        steps.v<CheckBox>(R.id.cbConsent).tick()
        steps.v<Button>(R.id.btnContinue).tap()
        // Checked right after the tap, before the looper runs: the request must already be out,
        // with its stream holding the loading marker.
        assertTrue(Journey.waiting((steps.step() as AadhaarFragment).viewModel.initiateAadhaarResponse))
        steps.until { steps.shows("Invalid captcha") }
        // The captcha the backend issued last. The refresh must make it issue a different one,
        // which is then typed in correctly.
        val first = StubBackend.lastCaptcha()
        steps.v<android.view.View>(R.id.ivCaptchaRefresh).tap()
        steps.until { StubBackend.lastCaptcha() != first }
        steps.v<EditText>(R.id.etCaptchaInput).type(StubBackend.lastCaptcha())
        steps.v<Button>(R.id.btnContinue).tap()
        steps.until { steps.step() is AadhaarOtpFragment }
        // Turning the device keeps the step reached.
        assertTrue(host.recreate().get().step() is AadhaarOtpFragment)
    }

    @Test
    fun k5_aadhaarOtpRefusesWrongOtpThenShowsDetails() {
        // The router passes no data for this step, so the data extra is null.
        val steps = open("9000000005", "authenticate-okyc") { null }
        steps.until { steps.step() is AadhaarOtpFragment && steps.findViewById<EditText>(R.id.otpBox1) != null }
        // Types one character into each of the six boxes in order, then submits; otp needs at
        // least six characters, or substring throws.
        fun enter(otp: String) {
            listOf(R.id.otpBox1, R.id.otpBox2, R.id.otpBox3, R.id.otpBox4, R.id.otpBox5, R.id.otpBox6)
                .forEachIndexed { i, id -> steps.v<EditText>(id).type(otp.substring(i, i + 1)) }
            steps.v<android.view.View>(R.id.submitButton).tap()
        }
        // The code the backend issued for the Aadhaar step; the !! fails the test if none was sent
        // by now.
        val otp = StubBackend.lastOtp("aadhaar")!!
        // Picks a code sure to differ from the real one: if the real code is 111111 it sends
        // 222222, otherwise 111111.
        enter(if (otp == "111111") "222222" else "111111")
        assertTrue(Journey.waiting((steps.step() as AadhaarOtpFragment).viewModel.initiateAadhaarOTPResponse))
        steps.until { steps.shows("Invalid OTP") }
        enter(otp)
        steps.until { steps.step() is AadhaarVerificationFragment && steps.findViewById<TextView>(R.id.txtAAdharNumber) != null }
    }

    @Test
    fun k6_aadhaarDetailsConfirmedMovesToSelfie() {
        val steps = open("9000000006", "aadhaar-details-display")
        steps.until { steps.step() is AadhaarVerificationFragment && steps.findViewById<Button>(R.id.btnContinue) != null }
        assertTrue(steps.v<TextView>(R.id.txtAAdharNumber).text.endsWith("2346"))
        steps.v<CheckBox>(R.id.cbConsent).tick()
        steps.v<Button>(R.id.btnContinue).tap()
        // As in the captcha test, checked before the looper runs, so the request must already be
        // waiting.
        assertTrue(Journey.waiting((steps.step() as AadhaarVerificationFragment).viewModel.initiateAadhaarViewResponse))
        steps.until { steps.step() is SelfieFragment }
        assertEquals("3/4 Steps", steps.v<TextView>(R.id.tvSteps).text.toString())
    }

    @Test
    fun k7k8_digilockerSuccessUrlLeadsThroughStatusToSelfie() {
        // Sends this customer through DigiLocker. The property is cleared as soon as the host is
        // built, even if open throws, so it never reaches later tests.
        System.setProperty("teldatec.stub.kycRoute", "digilocker")
        val steps = try { open("9000000007", "digilocker-redirect") { it["redirectUrl"].asString } } finally { System.clearProperty("teldatec.stub.kycRoute") }
        steps.until { steps.step() is DigiLockerFragment && steps.findViewById<Button>(R.id.btnContinue) != null }
        steps.v<Button>(R.id.btnContinue).tap()
        val web = Journey.follow() as WebViewActivity
        val view = web.v<WebView>(R.id.webView)
        // A success link for the app's WebView client to intercept; the test expects it to start
        // the DigiLocker status screen.
        val url = Uri.parse("https://api.prod.lender.example/successfull_digilocker_kyc?status=success")
        // The page's "Allow" link, as the WebView hands it to the app's client (Robolectric's WebView doesn't navigate).
        shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, request(url))
        val status = Journey.follow() as DigilockerStatusActivity
        // The status screen's button must lead back into the KYC host with redirection set to
        // selfie; the Intent is only inspected, not started.
        status.v<Button>(R.id.btnTryAgain).tap()
        val next = Journey.nextIntent()
        assertEquals(LoanStepsActivity::class.java.name, next.component!!.className)
        assertEquals("selfie", next.getStringExtra("redirection"))
    }

    @Test
    fun k9_selfieRefusesFailedLivenessThenMatchesAndMovesToPersonalDetails() {
        // The data extra is only the photo string from the fixture.
        val steps = open("9000000009", "selfie") { it["photo"].asString }
        steps.until { steps.step() is SelfieFragment && steps.findViewById<Button>(R.id.btnContinue) != null }
        steps.v<CheckBox>(R.id.cbConsent).tick()
        // A static flag that makes the face-capture activity fail the is_live check. It is reset
        // in finally, so the retry below and any later test get a passing capture.
        DTFaceActivity.testFailingFlag = "is_live"
        try {
            steps.v<Button>(R.id.btnContinue).tap()
            Journey.follow()
            steps.until { steps.shows("Liveness check failed") }
        } finally { DTFaceActivity.testFailingFlag = null }
        steps.v<Button>(R.id.btnContinue).tap()
        Journey.follow()
        // the success dialog ("selfie verified"), whose button moves to step 4
        steps.until { steps.supportFragmentManager.fragments.any { it is SuccessDialogFragment } }
        // Safe to take first here, since the wait above has just seen the dialog.
        val success = steps.supportFragmentManager.fragments.first { it is SuccessDialogFragment } as SuccessDialogFragment
        success.requireDialog().findViewById<Button>(R.id.btnTryAgain).tap()
        steps.until { steps.step() is PersonalDetailsFragment }
        // Tapping the dialog's button must dismiss it as well as move to step 4.
        assertTrue(steps.supportFragmentManager.fragments.none { it is SuccessDialogFragment })
        assertEquals("4/4 Steps", steps.v<TextView>(R.id.tvSteps).text.toString())
    }

    @Test
    fun k10_personalDetailsRefusesInvalidEmailAndEmptyNameThenSubmits() {
        val steps = open("9000000010", "personal-details") { null }
        // More than one entry means the income options have arrived; setSelection(2) below needs
        // at least three entries.
        steps.until { steps.step() is PersonalDetailsFragment && (steps.findViewById<Spinner>(R.id.spinnerIncomeRange)?.count ?: 0) > 1 }
        // The two email attempts differ only by the domain suffix added in the second one.
        steps.v<EditText>(R.id.etEmail).type("asha@mail")
        steps.v<Button>(R.id.btnVerifyEmail).tap()
        steps.until { steps.shows("Please enter a valid email") }
        steps.v<EditText>(R.id.etEmail).type("asha@mail.in")
        steps.v<Button>(R.id.btnVerifyEmail).tap()
        // Either sign counts as verified: the email field is locked, or the button's label has
        // changed.
        steps.until { !steps.v<EditText>(R.id.etEmail).isEnabled || steps.v<Button>(R.id.btnVerifyEmail).text != "Verify Email" }
        steps.v<Spinner>(R.id.spinnerIncomeRange).setSelection(2)
        steps.v<CheckBox>(R.id.checkboxConfirm).tick()
        steps.v<CheckBox>(R.id.checkboxSecondConfirm).tick()
        steps.v<Button>(R.id.btnSubmitApplication).tap()
        // Read straight after the tap without a wait, so the missing reference name must be
        // flagged on the field at once.
        assertEquals("Reference name is required", steps.v<EditText>(R.id.etReferenceName).error?.toString())
        steps.v<EditText>(R.id.etReferenceName).type("Ravi Kumar")
        steps.v<EditText>(R.id.etReferenceMobile).type("9812345678")
        steps.v<Button>(R.id.btnSubmitApplication).tap()
        // A complete form moves on to the CKYC screen; the Intent is read without being started.
        assertEquals(ActivityCKYC::class.java.name, Journey.nextIntent().component!!.className)
    }

    @Test
    fun k1_backFromPanDetailsMovesBackToPanEntry() {
        val steps = open("9000000011", "confirm-pan")
        // Waits until the back arrow is actually shown, since tap refuses hidden views.
        steps.until { steps.step() is PanDetailsFragment && steps.v<android.view.View>(R.id.ivBack).isShown }
        steps.v<android.view.View>(R.id.ivBack).tap()
        // the host routes the server's answer (fetch-pan) from the activity: a new host at PAN entry
        val next = Journey.nextIntent()
        assertEquals(LoanStepsActivity::class.java.name, next.component!!.className)
        assertEquals("fetch-pan", next.getStringExtra("redirection"))
    }

    @Test
    fun k11_ckycRefusesWrongOtpThenLinksAndMovesOn() {
        at("9000000012", "external-ckyc-linkage")
        // Launched directly, signed in at the CKYC linkage step through at.
        val ckyc = Journey.launch(ActivityCKYC::class.java)
        ckyc.v<Button>(R.id.btnGetCode).tap()
        assertTrue(Journey.waiting(ckyc.viewModel.initiateOTPResponse))
        ckyc.until { ckyc.v<Button>(R.id.btnVerify).isEnabled } // the code is sent
        // Read only after the verify button is enabled; before that the backend may have no code
        // to return.
        val otp = StubBackend.lastOtp("ckyc")!!
        ckyc.v<CheckBox>(R.id.checkboxConfirm).tick()
        // The same wrong-code choice as in the Aadhaar OTP test.
        ckyc.v<EditText>(R.id.etOtp).type(if (otp == "111111") "222222" else "111111")
        ckyc.v<Button>(R.id.btnVerify).tap()
        ckyc.until { ckyc.shows("Invalid OTP") }
        ckyc.v<EditText>(R.id.etOtp).type(otp)
        ckyc.v<Button>(R.id.btnVerify).tap()
        assertEquals(ActivityLoanSelecter::class.java.name, Journey.nextIntent().component!!.className)
    }

    @Test
    fun k12k13_videoKycPageSuccessDeepLinkOpensResultAndMovesOn() {
        // The fixture's redirectUrl is handed to ActivityVideoKyc as its vkyc_url extra.
        val url = at("9000000013", "vkyc-redirect")["redirectUrl"].asString
        val app = RuntimeEnvironment.getApplication()
        Journey.launch(ActivityVideoKyc::class.java, Intent(app, ActivityVideoKyc::class.java).putExtra("vkyc_url", url))
        // ActivityVideoKyc hands on to WebViewVkyc, which holds the WebView the test drives.
        val web = Journey.follow() as WebViewVkyc
        val view = web.findViewById<WebView>(R.id.webView)
        val done = Uri.parse("https://api.prod.lender.example/vkyc/complete?status=success")
        shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, request(done))
        // The page's finish link leaves the app as a deep link, which the manifest routes to the result screen.
        val link = shadowOf(app).nextStartedActivity
        // resolveActivity matches the link against the manifest's intent filters, proving that the
        // deep link reaches the result screen.
        assertEquals(VideokycStatusActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        // The link is aimed explicitly at the result screen, so Robolectric can build that screen
        // with the link's data.
        val result = Journey.launch(VideokycStatusActivity::class.java, Intent(link).setClass(app, VideokycStatusActivity::class.java))
        // The result must show the KYC completed text and no DigiLocker text.
        assertTrue(result.shows("KYC completed") && !result.shows("DigiLocker"))
        result.v<Button>(R.id.btnTryAgain).tap()
        assertEquals(ActivityVkycStatus::class.java.name, Journey.nextIntent().component!!.className)
    }

    @Test
    fun k14_vkycWaitingMovesOnWhenServerDoes() {
        at("9000000014", "vkyc-waiting-gratification")
        val waiting = Journey.launch(ActivityVkycStatus::class.java)
        var next: Intent? = null
        // Each pass takes a started Intent off the queue if there is one. While none has come, the
        // action button is tapped whenever it is enabled. next is set inside the lambda and read
        // after the wait.
        waiting.until {
            next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            if (next == null && waiting.v<Button>(R.id.actionButton).isEnabled) waiting.v<Button>(R.id.actionButton).tap()
            next != null
        }
        assertEquals(ActivityLoanSelecter::class.java.name, next!!.component!!.className)
    }

    @Test
    fun k15_stepErrorOffersRetryThatRecoversTheStep() {
        // Makes the backend fail the confirm-pan step, so submitting the PAN meets an error;
        // finally clears it even when the test fails.
        System.setProperty("teldatec.stub.failAt", "confirm-pan")
        try {
            val steps = open("9000000015", "fetch-pan") { null }
            steps.until { steps.findViewById<EditText>(R.id.etPanNumber) != null }
            steps.v<EditText>(R.id.etPanNumber).type("LMNPQ1515R")
            steps.v<CheckBox>(R.id.cbAgreeTerms).tick()
            steps.v<Button>(R.id.btnVerifyPan).tap()
            steps.until { steps.supportFragmentManager.fragments.any { it is RetryDialogFragment } }
            val retry = steps.supportFragmentManager.fragments.first { it is RetryDialogFragment } as RetryDialogFragment
            // The dialog's texts live in its own window, which the activity's decor view doesn't
            // hold.
            assertTrue(Journey.texts(retry.requireDialog().window!!.decorView).any { it.contains("Please retry") })
            retry.requireDialog().findViewById<Button>(R.id.btnTryAgain).tap()
            // After Try again, the same host must reach PAN details.
            steps.until { steps.step() is PanDetailsFragment }
        } finally { System.clearProperty("teldatec.stub.failAt") }
    }

    @Test
    fun k15_processingStepIsPolledUntilTheServerMovesOn() {
        // Makes the backend report confirm-pan as still processing, so the app has to keep asking
        // until the server moves on.
        System.setProperty("teldatec.stub.processAt", "confirm-pan")
        try {
            val steps = open("9000000016", "fetch-pan") { null }
            steps.until { steps.findViewById<EditText>(R.id.etPanNumber) != null }
            steps.v<EditText>(R.id.etPanNumber).type("LMNPQ1616R")
            steps.v<CheckBox>(R.id.cbAgreeTerms).tick()
            steps.v<Button>(R.id.btnVerifyPan).tap()
            // Each check first lets 500 ms of app time pass, so the app's delayed polls run; the
            // wait ends once the details step is shown.
            steps.until { Journey.pass(500); steps.step() is PanDetailsFragment }
        } finally { System.clearProperty("teldatec.stub.processAt") }
    }

    /**
     * A main-frame GET that the user tapped, not a redirect and with no headers; these are the
     * only values the app's client can read from it.
     */
    private fun request(url: Uri) = object : WebResourceRequest {
        override fun getUrl() = url
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    companion object {
        @JvmStatic @BeforeClass fun backend() = Journey.backend()
    }
}
