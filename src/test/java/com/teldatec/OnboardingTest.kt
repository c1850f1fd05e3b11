package com.teldatec

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import app.di.SingletonCImpl
import app.loan.repository.ApiClient
import app.loan.repository.SuccessResponse
import com.google.gson.Gson
import com.teldatec.stub.FixtureOnboarding
import com.teldatec.ui.ActivityWelcome
import com.teldatec.ui.PermissionActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import app.loan.repository.SslConfigApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import storage.SecurePreferences

/** S7-S9: welcome, permissions consent and eligibility, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * A signed-in customer at [module] with what the splash stores before it routes (the server's SSL pins, then the
     * screen texts), and the device's location.
     */
    private fun customerAt(module: String) {
        Journey.signIn(FixtureOnboarding.customerAt("98765" + (10000..99999).random(), module))
        Journey.providers()
        val graph = (app as TeldaTecApp).generatedComponent() as SingletonCImpl
        val prefs = SecurePreferences(app)
        val pins = onIo { (graph.sslConfigApiProvider.get() as SslConfigApi).fetchSslConfig() }.body()!!.configData!!
        prefs.putString("ssl_leaf_sha256_hash", pins.sslPinLeaf)
        prefs.putString("ssl_intermediate_sha256_hash", pins.sslPinIntermediate)
        val content = onIo { (graph.apiClientProvider.get() as ApiClient).getDynamicContent() } as SuccessResponse
        prefs.putString("dynamic_content", Gson().toJson(content.data))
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

    companion object {
        @JvmStatic @BeforeClass fun backend() = Journey.backend()
    }
}
