package com.teldatec

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.di.SingletonCImpl
import app.loan.repository.ApiClient
import com.teldatec.stub.FixtureLoan
import com.teldatec.ui.*
import com.teldatec.utils.CustomerStateRouter
import com.teldatec.utils.ModuleLifecycleCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The loan journey (L1-L11, A9): each job from the screen the router opens for the server's state. */
@RunWith(RobolectricTestRunner::class)
class LoanTest {
    /** Signs in a customer the server holds at [step] and follows the screen the router opens for its state. */
    private fun routed(phone: String, step: String): Activity {
        val token = FixtureLoan.at(phone, step)
        Journey.signIn(token)
        val (leaf, intermediate) = FixtureLoan.pins().split(" ")
        storage.SecurePreferences(RuntimeEnvironment.getApplication()).apply {
            putString("ssl_leaf_sha256_hash", leaf)
            putString("ssl_intermediate_sha256_hash", intermediate)
        }
        Journey.providers()
        val app = RuntimeEnvironment.getApplication() as TeldaTecApp
        val api = (app.generatedComponent() as SingletonCImpl).apiClientProvider.get() as ApiClient
        val state = runBlocking(Dispatchers.IO) { api.getCustomerState(token) }
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        CustomerStateRouter.handleActivityResource(state, token, null, host, object : ModuleLifecycleCallback {
            override fun isValid() = true
            override fun onStart() {}
            override fun onStop() {}
            override fun onToken(str: String?) {}
            override fun onError(str: String?) {}
            override fun onFinish() {}
            override fun onRetry() {}
            override fun onResult(str: String?, str2: String?) {}
        }, 0)
        return Journey.follow()
    }

    @Test
    fun l4OfferShownAndAccepted() {
        val screen = routed("9876500004", "loan-offer-display") as ActivityLoanSelecter
        val texts = Journey.texts(screen.window.decorView)
        println("TEXTS " + texts)
        screen.binding.cbConsent.isChecked = true
        screen.binding.confirmAndVerifyBank.performClick()
        val next = Journey.nextIntent()
        assertEquals(ActivityBankAccountDetails::class.java.name, next.component!!.className)
    }

    companion object {
        @JvmStatic @BeforeClass fun backend() = Journey.backend()
    }
}
