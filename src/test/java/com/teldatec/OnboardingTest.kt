package com.teldatec

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.Switch
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.di.SingletonCImpl
import app.loan.repository.ApiClient
import app.loan.repository.SslConfigApi
import app.loan.repository.SuccessResponse
import app.ui.callbacks.UpdateDialogFragment
import com.google.gson.Gson
import com.teldatec.stub.FixtureOnboarding
import com.teldatec.ui.ActivityCommunicationPreferences
import com.teldatec.ui.ActivityEligibilityCheck
import com.teldatec.ui.ActivityWelcome
import com.teldatec.ui.LoanStepsActivity
import com.teldatec.ui.PermissionActivity
import com.teldatec.ui.WebViewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import storage.SecurePreferences

/** S7 welcome, S8 permissions consent, S9 eligibility, S12 web page, S13 communication preferences, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * A signed-in customer at [module] with what the splash stores before it routes (the server's SSL pins, then the
     * screen texts), and the device online and located.
     */
    private fun customerAt(module: String) {
        Journey.signIn(FixtureOnboarding.customerAt("98765" + (10000 + phones++), module))
        Journey.providers()
        val graph = (app as TeldaTecApp).generatedComponent() as SingletonCImpl
        val prefs = SecurePreferences(app)
        val pins = onIo { (graph.sslConfigApiProvider.get() as SslConfigApi).fetchSslConfig() }.body()!!.configData!!
        prefs.putString("ssl_leaf_sha256_hash", pins.sslPinLeaf)
        prefs.putString("ssl_intermediate_sha256_hash", pins.sslPinIntermediate)
        val content = onIo { (graph.apiClientProvider.get() as ApiClient).getDynamicContent() } as SuccessResponse
        prefs.putString("dynamic_content", Gson().toJson(content.data))
        val net = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(net).setNetworkCapabilities(net.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        val here = Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 18.52; longitude = 73.85; time = System.currentTimeMillis() }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here)
    }

    private fun <T> onIo(call: suspend () -> T): T = runBlocking(Dispatchers.IO) { call() }

    @Test
    fun welcomeShowsOfferAndApplyOpensPermissions() {
        customerAt("create-customer")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        // As the router opens it for create-customer.
        val welcome = Journey.launch(ActivityWelcome::class.java, Intent(app, ActivityWelcome::class.java)
            .putExtra("customerJourneyType", "NEW_CUSTOMER_JOURNEY").putExtra("isLocationRequired", true))
        val shown = Journey.texts(welcome.window.decorView)
        assertTrue(shown.toString(), "Stand-in Finance Ltd" in shown && "₹ 50,000" in shown)

        welcome.binding.applyButton.performClick()
        assertEquals(PermissionActivity::class.java.name, Journey.nextIntent().component!!.className)
    }

    @Test
    fun rejectedCustomerReappliesFromThePopup() {
        // A lender that doesn't ask for the location: the reapplying welcome screen (opened without
        // isLocationRequired) applies without one.
        val scenario = mapOf("rejectAt" to "external-bre0", "reapply" to "true", "locationRequired" to "false")
        scenario.forEach { (k, v) -> System.setProperty("teldatec.stub.$k", v) }
        try {
            customerAt("external-bre0")
            System.clearProperty("teldatec.stub.rejectAt") // rejected once
            // As the router opens it for a TERMINATED customer eligible to reapply.
            val welcome = Journey.launch(ActivityWelcome::class.java, Intent(app, ActivityWelcome::class.java).putExtra("isEligibleToReapply", true))
            val popup = welcome.supportFragmentManager.findFragmentByTag("UpdateAppFragment") as UpdateDialogFragment
            popup.dialog!!.findViewById<View>(R.id.btnUpdate).performClick()
            Journey.until { welcome.supportFragmentManager.findFragmentByTag("UpdateAppFragment") == null }
            Journey.pass(1000)
            // The server opened a new application: Apply goes on to the permissions.
            welcome.binding.applyButton.performClick()
            assertEquals(PermissionActivity::class.java.name, Journey.nextIntent().component!!.className)
        } finally {
            scenario.keys.forEach { System.clearProperty("teldatec.stub.$it") }
        }
    }

    /** The system's permission prompt for [permission], answered by the user. */
    private fun answer(screen: PermissionActivity, permission: String, grant: Boolean) {
        val asked = shadowOf(screen).lastRequestedPermission
        assertEquals(listOf(permission), asked.requestedPermissions.toList())
        if (grant) shadowOf(app).grantPermissions(permission)
        screen.onRequestPermissionsResult(asked.requestCode, arrayOf(permission), intArrayOf(if (grant) 0 else -1))
    }

    @Test
    fun permissionsAskedOneByOneRetryAfterDenialThenEligibility() {
        customerAt("external-bre0")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE) // a normal permission: granted at install
        val screen = Journey.launch(PermissionActivity::class.java)
        val shown = Journey.texts(screen.window.decorView)
        assertTrue(shown.toString(), "Camera" in shown && "To take your selfie for KYC." in shown && "Location" in shown)
        assertEquals(6, screen.findViewById<RecyclerView>(R.id.rvPermissions).adapter!!.itemCount)

        screen.binding.checkboxConfirm.isChecked = true
        screen.binding.btnAllowAccess.performClick()
        answer(screen, Manifest.permission.ACCESS_COARSE_LOCATION, true)
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        answer(screen, Manifest.permission.CAMERA, false)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(Journey.texts(dialog.window!!.decorView).contains(app.getString(R.string.permission_is_required)))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        answer(screen, Manifest.permission.CAMERA, true)
        answer(screen, Manifest.permission.READ_PHONE_STATE, true)
        // The consent log with the device's location moves the server on to fetch-pan: the eligibility screen.
        assertEquals(ActivityEligibilityCheck::class.java.name, Journey.nextIntent().component!!.className)
    }

    @Test
    fun eligibilityOpensKycAtPan() {
        customerAt("fetch-pan")
        val screen = Journey.launch(ActivityEligibilityCheck::class.java)
        screen.binding.btnAllowAccess.performClick()
        val next = Journey.nextIntent()
        assertEquals(LoanStepsActivity::class.java.name, next.component!!.className)
        assertEquals("fetch-pan", next.getStringExtra("redirection"))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun consentLinkOpensWebPageAndBackCloses() {
        customerAt("external-bre0")
        val consent = Journey.launch(PermissionActivity::class.java).binding.checkboxConfirm
        val text = consent.text as Spanned
        val at = text.indexOf(app.getString(R.string.terms_of_service))
        text.getSpans(at, at + 1, ClickableSpan::class.java).single().onClick(consent)
        val page = Journey.follow() as WebViewActivity
        assertEquals(listOf("Terms and Conditions"), Journey.texts(page.binding.e as View))
        assertEquals("https://api.prod.lender.example/pages/terms", shadowOf(page.binding.v as WebView).lastLoadedUrl)
        page.onBackPressedDispatcher.onBackPressed()
        assertTrue(page.isFinishing)
    }

    @Test
    fun communicationSwitchesShowTheirState() {
        val screen = Journey.launch(ActivityCommunicationPreferences::class.java)
        val loan = screen.binding.switchLoan as Switch
        loan.performClick()
        assertEquals(app.getColor(R.color.light_blue), loan.trackTintList!!.defaultColor)
        loan.performClick()
        assertEquals(app.getColor(R.color.black), loan.trackTintList!!.defaultColor)
        assertEquals(null, (screen.binding.switchPromo as Switch).trackTintList)
    }

    companion object {
        private var phones = 0

        @JvmStatic @BeforeClass fun backend() = Journey.backend()
    }
}
