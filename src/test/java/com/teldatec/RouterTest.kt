package com.teldatec

import android.widget.Button
import androidx.fragment.app.DialogFragment
import com.teldatec.stub.FixtureStart
import com.teldatec.ui.PermissionActivity
import com.teldatec.ui.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** S4 the router and K15 the shared step handling (PROCESSING polls, error recovery), from the splash. */
@RunWith(RobolectricTestRunner::class)
class RouterTest {
    @After fun settings() = listOf("processAt", "processingMs", "processingPolls", "failAt").forEach { System.clearProperty("teldatec.stub.$it") }

    private fun splashWithSession(phone: String): SplashActivity {
        storedPins()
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
        System.setProperty("teldatec.stub.processingPolls", "2") // the first answer is PROCESSING
        splashWithSession("9876500001")
        Journey.pass(2500)
        assertEquals(PermissionActivity::class.java.name, Journey.nextIntent().component!!.className)
    }

    @Test
    fun errorRecoveryRetriesTheModuleThenRoutes() {
        System.setProperty("teldatec.stub.failAt", "external-bre0")
        val splash = splashWithSession("9876500002")
        var dialog: DialogFragment? = null
        Journey.until { dialog = splash.supportFragmentManager.findFragmentByTag("OtpErrorDialog") as DialogFragment?; dialog?.dialog != null }
        val root = dialog!!.dialog!!.window!!.decorView
        assertTrue(Journey.texts(root).contains("We could not complete this step (external-bre0). Please retry."))
        root.findViewById<Button>(R.id.btnTryAgain).performClick()
        assertEquals(PermissionActivity::class.java.name, Journey.nextIntent().component!!.className)
    }

    companion object {
        @JvmStatic @BeforeClass fun backend() = Journey.backend()
    }
}
