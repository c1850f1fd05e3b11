/*
 * Runs the splash screen against the backend and checks where it leads. Each test sets a scenario
 * through teldatec.stub.* properties and launches the splash with stored pins, plus a session or a
 * link where needed. It then checks the next started intent, a dialog found by its tag, or what
 * SecurePreferences holds. splash and splashWithSession wait out the 1500 ms animation before
 * returning, and dialog polls until the tagged dialog is showing.
 */
package com.teldatec

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.Button
import androidx.fragment.app.DialogFragment
import com.teldatec.stub.FixtureStart
import com.teldatec.ui.ActivityWelcome
import com.teldatec.ui.MobileNumberActivity
import com.teldatec.ui.PermissionActivity
import com.teldatec.ui.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import storage.SecurePreferences

/** S3 splash chain, S10 session expiry, S4 the router and K15 the shared step handling, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class SplashTest {
    /**
     * Read from RuntimeEnvironment on each use.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Clears only the scenario properties named here, after each test, so the next test starts
     * from the backend's defaults.
     */
    @After fun settings() = listOf("forceAppVersion", "minAppVersion", "deny", "processAt", "processingMs", "processingPolls", "failAt").forEach { System.clearProperty("teldatec.stub.$it") }

    /**
     * A given data string becomes the launch intent's Uri, as when a link opens the app; with null
     * the intent has no data.
     */
    private fun splash(data: String? = null): SplashActivity {
        Journey.storedPins()
        val splash = Journey.launch(SplashActivity::class.java, Intent(app, SplashActivity::class.java).setData(data?.let(Uri::parse)))
        Journey.shown(splash)
        Journey.pass(1500) // the splash animation
        return splash
    }

    private fun dialog(splash: SplashActivity, tag: String): DialogFragment {
        var shown: DialogFragment? = null
        // The lambda keeps the last fragment it found in shown, so once the wait ends with the
        // dialog showing, the non-null assertion below holds.
        Journey.until { shown = splash.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?; shown?.dialog?.isShowing == true }
        return shown!!
    }

    @Test
    fun newUserGetsPinsAndContentStoredThenMobileNumber() {
        Journey.storedPins()
        val splash = Journey.launch(SplashActivity::class.java)
        // Clears the stored values after launch but before the splash runs, so the pins and
        // content checked below must come from the splash chain itself.
        SecurePreferences(app).preferences().edit().clear().commit()
        Journey.shown(splash)
        assertEquals(MobileNumberActivity::class.java.name, Journey.nextIntent().component!!.className)
        val prefs = SecurePreferences(app)
        val leaf = prefs.getString("ssl_leaf_sha256_hash")!!
        // 43 base64 characters plus one '=' pad are the encoding of a 32-byte SHA-256 digest.
        assertTrue(leaf.matches(Regex("^sha256/[A-Za-z0-9+/]{43}=$")))
        // The stored pin must differ from this literal value.
        assertNotEquals("sha256/fcPMjeq9Up5r/Hoj4rf6YNHgr27FedUcekm8DRJyFrU=", leaf)
        assertTrue(prefs.getString("dynamic_content")!!.contains("SPLASH_SCREEN"))
    }

    @Test
    fun storedTokenGoesThroughCustomerStateToTheRoutersScreen() {
        // A stored session makes the splash ask for the customer state; this fixture's state
        // routes to the welcome screen.
        Journey.signIn(FixtureStart.signIn("9876543210"))
        splash()
        assertEquals(ActivityWelcome::class.java.name, Journey.nextIntent().component!!.className)
    }

    @Test
    fun forcedUpdateShowsUpdateDialogWithoutSkipAndUpdateOpensTheDownloadLink() {
        // A forced version makes the update dialog mandatory, so Skip is hidden and Update opens
        // the download page in a browser intent.
        System.setProperty("teldatec.stub.forceAppVersion", "2.0")
        val splash = splash()
        val root = dialog(splash, "UpdateAppFragment").dialog!!.window!!.decorView
        assertTrue(Journey.texts(root).contains(app.getString(R.string.app_update)))
        assertFalse(root.findViewById<View>(R.id.btnSkip).isShown)
        root.findViewById<View>(R.id.btnUpdate).tap()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, next.action)
        assertEquals("https://app-vendor.example/download-page/", next.dataString)
    }

    @Test
    fun optionalUpdateSkippedGoesOnToMobileNumber() {
        // A minimum version leaves the update optional, so Skip continues the chain to the mobile
        // number screen.
        System.setProperty("teldatec.stub.minAppVersion", "2.0")
        val root = dialog(splash(), "UpdateAppFragment").dialog!!.window!!.decorView
        root.findViewById<View>(R.id.btnSkip).tap()
        assertEquals(MobileNumberActivity::class.java.name, Journey.nextIntent().component!!.className)
    }

    @Test
    fun accessDeniedEndsInOneDialog() {
        System.setProperty("teldatec.stub.deny", "true")
        val splash = splash()
        val root = dialog(splash, "OtpErrorDialog").dialog!!.window!!.decorView
        // Waits three more seconds, then checks that only one DialogFragment exists, so denied
        // access did not stack repeated dialogs.
        Journey.pass(3000)
        assertTrue(Journey.texts(root).contains(app.getString(R.string.app_support)))
        assertEquals(1, splash.supportFragmentManager.fragments.count { it is DialogFragment })
    }

    @Test
    fun forceDownloadLinkOpensTheDownloadPage() {
        // The link's redirect parameter makes the splash open the download page and finish without
        // routing.
        val splash = splash("https://app-vendor.example/open?redirect=force-download")
        val next = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, next.action)
        assertEquals("https://app-vendor.example/download-page/", next.dataString)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun expiredSessionClearsStorageAndReturnsToMobileNumber() {
        // The backend treats this token as expired; the test expects the stored xcc-auth token to
        // be cleared.
        Journey.signIn("expired-token")
        splash()
        assertEquals(MobileNumberActivity::class.java.name, Journey.nextIntent().component!!.className)
        assertEquals(null, SecurePreferences(app).getString("xcc-auth"))
    }

    private fun splashWithSession(phone: String): SplashActivity {
        Journey.storedPins()
        // Unlike splash(), this stores a session for a borrower whose application is under way and
        // launches with no intent data.
        Journey.signIn(FixtureStart.signInApplied(phone))
        val splash = Journey.launch(SplashActivity::class.java)
        Journey.shown(splash)
        Journey.pass(1500)
        return splash
    }

    @Test
    fun processingPollsTheStateUntilTheServerMovesOn() {
        System.setProperty("teldatec.stub.processAt", "external-bre0")
        System.setProperty("teldatec.stub.processingMs", "1000")
        // With two polls the first answer is PROCESSING, so the screen appears only after the
        // router's delayed poll.
        System.setProperty("teldatec.stub.processingPolls", "2") // the first answer is PROCESSING
        splashWithSession("9876500001")
        // The first answer is PROCESSING (no screen); the router's delayed poll gets the next step.
        Journey.until { Journey.pass(200); shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(PermissionActivity::class.java.name, Journey.nextIntent().component!!.className)
    }

    @Test
    fun errorRecoveryRetriesTheModuleThenRoutes() {
        System.setProperty("teldatec.stub.failAt", "external-bre0")
        val splash = splashWithSession("9876500002")
        var dialog: DialogFragment? = null
        // Waits only for the dialog to exist, not to be showing, before reading its text.
        Journey.until { dialog = splash.supportFragmentManager.findFragmentByTag("OtpErrorDialog") as DialogFragment?; dialog?.dialog != null }
        val root = dialog!!.dialog!!.window!!.decorView
        assertTrue(Journey.texts(root).contains("We could not complete this step (external-bre0). Please retry."))
        // Retrying the failed module lets the router reach the permission screen.
        root.findViewById<Button>(R.id.btnTryAgain).tap()
        assertEquals(PermissionActivity::class.java.name, Journey.nextIntent().component!!.className)
    }

    @Test
    fun developerModeShowsItsSheetAndCallsNothing() {
        // With developer options on, the splash shows its exit sheet instead of going on.
        Settings.Global.putInt(app.contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1)
        val splash = splash()
        val sheet = dialog(splash, "DeveloperModeSheet")
        assertTrue(sheet.dialog!!.window!!.decorView.findViewById<View>(R.id.tv_exit).isShown)
        // No dynamic content was stored, which the test takes to mean the splash made no backend
        // calls.
        assertEquals(null, SecurePreferences(app).getString("dynamic_content"))
    }

    companion object {
        /**
         * Starts the backend once for the class, before any test runs.
         */
        @JvmStatic @BeforeClass fun backend() = Journey.backend()
    }
}
