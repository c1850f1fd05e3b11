/*
 * Tests the onboarding screens (welcome, permissions, eligibility, a consent web page and
 * communication preferences) under Robolectric against the fixtures. customerAt() places a new
 * customer at a server module, sets a last known device location and signs in through
 * Journey.routedWith, returning the screen the router opens. answer() plays the system permission
 * prompt by checking the one permission asked and calling onRequestPermissionsResult. Scenario
 * system properties are set around a test and cleared in finally. The backend is started once for
 * the class, and the phones counter keeps each customer's number distinct.
 */
package com.teldatec

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.location.Location
import android.location.LocationManager
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.ui.callbacks.UpdateDialogFragment
import com.teldatec.stub.FixtureOnboarding
import com.teldatec.stub.FixtureStart
import com.teldatec.ui.ActivityCommunicationPreferences
import com.teldatec.ui.ActivityEligibilityCheck
import com.teldatec.ui.ActivityWelcome
import com.teldatec.ui.LoanStepsActivity
import com.teldatec.ui.PermissionActivity
import com.teldatec.ui.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** S7 welcome, S8 permissions consent, S9 eligibility, S12 web page, S13 communication preferences, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    /**
     * Set when the instance is created, which JUnit does again for every test.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * A signed-in customer at [module], the device located, entering as the app does: the launcher splash (which
     * fetches the screen texts) routes by the customer's state. The screen it opens.
     */
    private fun customerAt(module: String): Activity {
        // phones++ yields its old value, so the first call uses 9876510000 and the next
        // 9876510001, giving each customer a new number for the whole class.
        val token = FixtureOnboarding.customerAt("98765" + (10000 + phones++), module)
        val here = Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 18.52; longitude = 73.85; time = System.currentTimeMillis() }
        // The location is set as the network provider's last known fix, so the app can read it
        // without waiting for an update.
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here)
        val (leaf, intermediate) = FixtureStart.pins().split(" ")
        return Journey.routedWith(token, leaf, intermediate)
    }

    @Test
    fun welcomeShowsOfferAndApplyOpensPermissions() {
        // Location is granted first so the welcome screen comes up without asking for it.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val welcome = customerAt("create-customer") as ActivityWelcome
        val shown = Journey.texts(welcome.window.decorView)
        assertTrue(shown.toString(), "Stand-in Finance Ltd" in shown && "₹ 50,000" in shown)

        welcome.binding.applyButton.tap()
        assertEquals(PermissionActivity::class.java.name, Journey.nextIntent().component!!.className)
    }

    @Test
    fun rejectedCustomerReappliesFromThePopup() {
        // The server's defaults: it asks for the location until it has one on file, which this customer gave before.
        val scenario = mapOf("rejectAt" to "external-bre0", "reapply" to "true")
        // Every scenario key is set under the teldatec.stub. prefix and cleared in finally, even
        // when an assertion fails.
        scenario.forEach { (k, v) -> System.setProperty("teldatec.stub.$k", v) }
        try {
            val welcome = customerAt("external-bre0") as ActivityWelcome // TERMINATED, eligible to reapply
            System.clearProperty("teldatec.stub.rejectAt") // rejected once
            // The reapply popup is looked up by the tag UpdateAppFragment.
            val popup = welcome.supportFragmentManager.findFragmentByTag("UpdateAppFragment") as UpdateDialogFragment
            popup.dialog!!.findViewById<View>(R.id.btnUpdate).tap()
            // The popup must be gone before Apply is tapped.
            Journey.until { welcome.supportFragmentManager.findFragmentByTag("UpdateAppFragment") == null }
            Journey.pass(1000)
            // The server opened a new application: Apply goes on to the permissions.
            welcome.binding.applyButton.tap()
            assertEquals(PermissionActivity::class.java.name, Journey.nextIntent().component!!.className)
        } finally {
            scenario.keys.forEach { System.clearProperty("teldatec.stub.$it") }
        }
    }

    /** The system's permission prompt for [permission], answered by the user. */
    private fun answer(screen: PermissionActivity, permission: String, grant: Boolean) {
        // Only the latest request is read, so this works only if the screen asks for one
        // permission at a time.
        val asked = shadowOf(screen).lastRequestedPermission
        assertEquals(listOf(permission), asked.requestedPermissions.toList())
        // The grant is made before the result is delivered, so that checkSelfPermission agrees
        // with the answer.
        if (grant) shadowOf(app).grantPermissions(permission)
        // 0 is PERMISSION_GRANTED and -1 is PERMISSION_DENIED.
        screen.onRequestPermissionsResult(asked.requestCode, arrayOf(permission), intArrayOf(if (grant) 0 else -1))
    }

    @Test
    fun permissionsAskedOneByOneRetryAfterDenialThenEligibility() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE) // a normal permission: granted at install
        val screen = customerAt("external-bre0") as PermissionActivity
        val shown = Journey.texts(screen.window.decorView)
        assertTrue(shown.toString(), "Camera" in shown && "To take your selfie for KYC." in shown && "Location" in shown)
        // Six permissions are listed, even though fewer are asked below.
        assertEquals(6, screen.findViewById<RecyclerView>(R.id.rvPermissions).adapter!!.itemCount)

        screen.binding.checkboxConfirm.tick()
        screen.binding.btnAllowAccess.tap()
        answer(screen, Manifest.permission.ACCESS_COARSE_LOCATION, true)
        // With a rationale due for the camera, its denial is answered with the explanation dialog
        // checked below.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        answer(screen, Manifest.permission.CAMERA, false)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(Journey.texts(dialog.window!!.decorView).contains(app.getString(R.string.permission_is_required)))
        // The dialog's positive button asks for the camera again, which is the second camera
        // answer below.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).tap()
        answer(screen, Manifest.permission.CAMERA, true)
        // Location, camera and phone state are each asked in turn; the Wi-Fi permission was
        // granted above and is not asked.
        answer(screen, Manifest.permission.READ_PHONE_STATE, true)
        // The consent log with the device's location moves the server on to fetch-pan: the eligibility screen.
        assertEquals(ActivityEligibilityCheck::class.java.name, Journey.nextIntent().component!!.className)
    }

    @Test
    fun eligibilityOpensKycAtPan() {
        // With every permission already granted, Allow goes straight on without prompting.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE)
        val permissions = customerAt("external-bre0") as PermissionActivity
        permissions.binding.checkboxConfirm.tick()
        permissions.binding.btnAllowAccess.tap()
        val screen = Journey.follow() as ActivityEligibilityCheck
        screen.binding.btnAllowAccess.tap()
        val next = Journey.nextIntent()
        assertEquals(LoanStepsActivity::class.java.name, next.component!!.className)
        assertEquals("fetch-pan", next.getStringExtra("redirection"))
        // The eligibility screen finishes as it opens KYC.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun consentLinkOpensWebPageAndBackCloses() {
        val consent = (customerAt("external-bre0") as PermissionActivity).binding.checkboxConfirm
        val text = consent.text as Spanned
        val at = text.indexOf(app.getString(R.string.terms_of_service))
        // single() requires exactly one clickable span at the start of the terms text and throws
        // otherwise.
        text.getSpans(at, at + 1, ClickableSpan::class.java).single().onClick(consent)
        val page = Journey.follow() as WebViewActivity
        assertEquals(listOf("Terms and Conditions"), Journey.texts(page.binding.e as View))
        assertEquals("https://api.prod.lender.example/pages/terms", shadowOf(page.binding.v as WebView).lastLoadedUrl)
        // Back is sent through the dispatcher, as a system back would be, and finishes the page.
        page.onBackPressedDispatcher.onBackPressed()
        assertTrue(page.isFinishing)
    }

    @Test
    fun communicationSwitchesShowTheirState() {
        // This screen is launched directly, with no signed-in customer.
        val screen = Journey.launch(ActivityCommunicationPreferences::class.java)
        val loan = screen.binding.switchLoan
        loan.tap()
        // A switched-on loan switch gets a light blue track.
        assertEquals(app.getColor(R.color.light_blue), loan.trackTintList!!.defaultColor)
        loan.tap()
        // Switching it off again gives a black track.
        assertEquals(app.getColor(R.color.black), loan.trackTintList!!.defaultColor)
        // An untouched switch has no tint list at all.
        assertEquals(null, screen.binding.switchPromo.trackTintList)
    }

    companion object {
        /**
         * Shared by every test in the class and never reset, so numbers keep rising.
         */
        private var phones = 0

        @JvmStatic @BeforeClass fun backend() = Journey.backend()
    }
}
