/*
 * Tests sign-in and the transport against StubBackend under Robolectric. send() opens the number
 * screen and asks for an OTP, and verify() builds on it by following to the OTP screen and typing
 * a code made from the OTP the backend last issued. Other tests check the session saved in
 * SecurePreferences, the resend timer, the error dialog, and the secure-window and network
 * handling of a screen. The last test calls ApiClient directly to check request headers and error
 * mapping. The backend is started once for the class.
 */
package com.teldatec

import android.content.DialogInterface
import android.net.ConnectivityManager
import android.os.Looper
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.di.SingletonCImpl
import app.loan.repository.ApiClient
import app.loan.repository.ErrorResponse
import app.loan.repository.SuccessResponse
import com.teldatec.models.MobileNumberRequest
import com.teldatec.stub.StubBackend
import com.teldatec.utils.SecurityStatusCache
import kotlinx.coroutines.runBlocking
import com.teldatec.ui.ActivityWelcome
import com.teldatec.ui.MobileNumberActivity
import com.teldatec.ui.OTPActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.RuntimeEnvironment
import storage.SecurePreferences

/** S5 mobile number, S6 OTP, S2 secure screens and S11 transport, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * A getter, so every use returns the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun send(number: String): MobileNumberActivity {
        // Stored pins are needed before any screen talks to the backend.
        Journey.storedPins()
        val screen = Journey.launch(MobileNumberActivity::class.java)
        screen.binding.checkboxConfirm.tick()
        screen.binding.etPhoneNumber.type(number)
        screen.binding.btnSendOTP.tap()
        // The clock is moved on so the OTP request has been sent before the caller checks its
        // result.
        Journey.pass(300)
        return screen
    }

    /**
     * The transform receives the OTP the backend last issued and returns the code to type, one
     * character per box, so it must return at least four characters or substring throws.
     */
    private fun verify(otp: (String) -> String): OTPActivity {
        send("9876543210")
        val screen = Journey.follow() as OTPActivity
        // This is the OTP issued by the send just above.
        val code = otp(StubBackend.lastOtp("login"))
        listOf(screen.binding.etOtp1, screen.binding.etOtp2, screen.binding.etOtp3, screen.binding.etOtp4)
            .forEachIndexed { i, box -> box.type(code.substring(i, i + 1)) }
        screen.binding.btnVerify.tap()
        return screen
    }

    @Test
    fun emptyNumberIsRefusedWithTheAppsMessage() {
        val screen = send("")
        assertTrue(Journey.texts(screen.window.decorView).contains(app.getString(R.string.enter_valid_mobile)))
    }

    @Test
    fun numberGetsAnOtpAndOpensTheOtpScreen() {
        send("9876543210")
        // Sending opens the OTP screen and passes it the number it was sent to.
        val next = Journey.nextIntent()
        assertEquals(OTPActivity::class.java.name, next.component!!.className)
        assertEquals("9876543210", next.getStringExtra("mobile_number"))
        assertNotNull(StubBackend.lastOtp("login"))
    }

    @Test
    fun otpSignsInStoresTheSessionAndRoutes() {
        // The identity transform types exactly the OTP that was issued.
        verify { it }
        assertEquals(ActivityWelcome::class.java.name, Journey.nextIntent().component!!.className)
        val prefs = SecurePreferences(app)
        val token = prefs.getString("xcc-auth")!!
        assertTrue(prefs.getString("userId")!!.startsWith("CUST"))
        // Stored encrypted: the "AppPrefs" file names neither the key nor the token in plain.
        val raw = app.getSharedPreferences("AppPrefs", 0).all.entries.joinToString { "${it.key}=${it.value}" }
        // The file must hold something, so storage did happen, while neither the key name nor the
        // token appears in it.
        assertTrue(raw.isNotEmpty() && "xcc-auth" !in raw && token !in raw)
    }

    @Test
    fun resendWaitsForTheTimerThenSendsANewOtp() {
        send("9876543210")
        val screen = Journey.follow() as OTPActivity
        val first = StubBackend.lastOtp("login")
        // The resend button starts disabled.
        assertFalse(screen.binding.btnResend.isEnabled)
        // 30500 ms of clock is moved on, after which the resend button must be enabled.
        Journey.pass(30500)
        assertTrue(screen.binding.btnResend.isEnabled)
        screen.binding.btnResend.tap()
        // Success needs both a new OTP on the backend and the resent notice on screen.
        Journey.until { StubBackend.lastOtp("login") != first && Journey.texts(screen.window.decorView).contains("OTP ReSent!") }
    }

    @Test
    fun wrongOtpIsRefusedWithTheServersMessage() {
        // Adding 1 modulo 10000 and padding to four digits always gives another four-digit code:
        // 0420 becomes 0421 and 9999 becomes 0000. A non-numeric OTP would make toInt throw.
        val screen = verify { ((it.toInt() + 1) % 10000).toString().padStart(4, '0') }
        var dialog: DialogFragment? = null
        // The test waits until the tagged fragment exists and its dialog has been created, since
        // the fragment can be found before its dialog is.
        Journey.until { dialog = screen.supportFragmentManager.findFragmentByTag("OtpErrorDialog") as DialogFragment?; dialog?.dialog != null }
        val texts = Journey.texts(dialog!!.dialog!!.window!!.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Invalid OTP, please try again", app.getString(R.string.oops_something_went_wrong))))
    }

    @Test
    fun secureScreenBlocksCaptureWatchesTheNetworkAndChecksTheDevice() {
        Journey.storedPins()
        // Clearing the cache makes the screen run its device check as if this were the first
        // launch.
        SecurityStatusCache.cachedResult = null // a new process: nothing checked yet
        Journey.providers()
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // Capabilities with no transport make the active network count as offline when the screen
        // starts.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance()) // offline
        val controller = Robolectric.buildActivity(MobileNumberActivity::class.java).setup()
        val screen = controller.get()
        // FLAG_SECURE keeps the window out of screenshots and screen recordings.
        assertTrue(screen.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
        assertTrue(Journey.texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("📡 No Internet Connection"))
        // Retry while still offline, and leaving and coming back offline, keep the warning up.
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).tap()
        // Idling runs the retry's posted work before the dialog is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        controller.pause().resume()
        val offline = ShadowDialog.getLatestDialog()
        assertTrue(offline.isShowing)

        Journey.online()
        // Robolectric does not call registered network callbacks by itself, so each one is told
        // the network is back.
        shadowOf(cm).networkCallbacks.forEach { it.onAvailable(cm.activeNetwork!!) }
        Journey.passUntil { !offline.isShowing && Journey.texts(screen.window.decorView).contains("✓ Connected") }
        // STANDARD mode: the device check ran on the first resume and its status is stored.
        Journey.until { SecurePreferences(app).getString("security_threat_level") != null }
        assertEquals("NONE", SecurePreferences(app).getString("security_threat_level"))
    }

    @Test
    fun everyCallCarriesTheHeadersAndEnvelopeAndMapsTheServersErrors() {
        Journey.storedPins()
        // The app's dependency graph is taken directly so the real ApiClient is called without any
        // screen.
        val graph = (app as TeldaTecApp).generatedComponent() as SingletonCImpl
        val api = graph.apiClientProvider.get() as ApiClient
        val sent = runBlocking { api.initiateOtp(MobileNumberRequest(phone = "9876543210", countryCode = "+91")) }
        assertTrue((sent as SuccessResponse).data.toString(), StubBackend.lastOtp("login") != null)
        // Every request carries these headers; the request id is 36 characters of hex digits and
        // hyphens, the length of a UUID string.
        assertEquals("true", StubBackend.lastHeader(":enveloped"))
        assertEquals("10", StubBackend.lastHeader("x-app-version"))
        assertTrue(StubBackend.lastHeader("request-id")!!.matches(Regex("[0-9a-f-]{36}")))
        // A five-digit number is refused, and the server's 400 code and message come back in an
        // ErrorResponse.
        val refused = runBlocking { api.initiateOtp(MobileNumberRequest(phone = "12345", countryCode = "+91")) } as ErrorResponse
        assertEquals(400, refused.responseCode)
        assertEquals("Please enter a valid 10 digit mobile number", refused.responseMessage)
    }

    companion object {
        @JvmStatic @BeforeClass fun backend() = Journey.backend()
    }
}
