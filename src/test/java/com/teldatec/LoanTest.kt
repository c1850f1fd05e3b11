/*
 * Runs the loan screens end to end under Robolectric. Each test has FixtureLoan put a customer at
 * a server step, signs in through Journey.routedWith and takes the screen the router opens. It
 * then taps and types through that screen's views and checks the texts shown and the next screen
 * started. next() advances the main looper's clock until the app starts an activity, and start()
 * builds that activity from its intent, so most tests repeat tap, next, start. The backend is set
 * up once for the class after the today property is fixed, and every test uses its own phone
 * numbers, so customers on the server do not mix.
 */
package com.teldatec

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import com.teldatec.stub.StubBackend
import org.robolectric.Shadows.shadowOf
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
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers
import android.os.ext.SdkExtensions
import androidx.pdf.viewer.fragment.PdfViewerFragment
import androidx.pdf.service.PdfDocumentServiceImpl

/** The loan journey (L1-L11, A9): each job from the screen the router opens for the server's state. */
@RunWith(RobolectricTestRunner::class)
class LoanTest {
    /** Signs in a customer the server holds at [step] and follows the screen the router opens for its state. */
    private fun routed(phone: String, step: String): Activity {
        // The fixture places the customer at the named server step and returns the session token
        // that the sign-in below is given.
        val token = FixtureLoan.at(phone, step)
        // The pins string holds two space-separated parts, destructured in order; with no space,
        // component2 of the one-element list throws IndexOutOfBoundsException.
        val (leaf, intermediate) = FixtureLoan.pins().split(" ")
        return Journey.routedWith(token, leaf, intermediate)
    }

    /** The next screen the app starts, the looper's clock running (the router waits module.timeout when PROCESSING). */
    private fun next(): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var intent: Intent? = null
        // Each round moves the clock 200 ms and then takes the next started intent, so a router
        // that delays its start still gets there. The block returns true only for an intent with a
        // component, so intents without an explicit target are passed over.
        Journey.until(30000) { Journey.pass(200); intent = app.nextStartedActivity; intent?.component != null }
        // The loop stops only on an intent with a component, which is why a successful exit leaves
        // intent non-null here.
        return intent!!
    }

    /**
     * setup() drives the new activity through create, start and resume with the given intent as
     * its launch intent, so its views are bound and its texts are readable straight away; the
     * class comes from the intent's component name, which next() has already checked is set.
     */
    private fun start(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    /**
     * EXACTLY specs give a RecyclerView a fixed size, so measure and layout bind real rows;
     * without that, the test would find no row texts and no view holders.
     */
    private fun exactly(px: Int) = android.view.View.MeasureSpec.makeMeasureSpec(px, android.view.View.MeasureSpec.EXACTLY)

    private fun shown(screen: Activity) = Journey.texts(screen.window.decorView)

    @Test
    fun l4OfferShownAndAccepted() {
        val screen = routed("9876500004", "loan-offer-display") as ActivityLoanSelecter
        // The server's terms: Rs 50000 over 3 months at 24 %: EMI 17337.73, interest 2013.21, 48525 paid out.
        assertTrue(shown(screen).containsAll(listOf("₹50000", "3 Months", "₹17337.73")))
        // The expand button needs two taps to reach the details.
        screen.binding.btnExpand.tap() // the first tap shows the summary, the second the details
        screen.binding.btnExpand.tap()
        // The clock is moved on before the expanded texts are read.
        Journey.pass(400)
        // 48525 paid out is 50000 lent less 1475; the interest 2013.21 is the total repaid,
        // 52013.21, less the 50000 lent.
        assertTrue(shown(screen).containsAll(listOf("₹2013.21", "₹48525", "17-01-2027")))
        screen.binding.cbConsent.tick()
        screen.binding.confirmAndVerifyBank.tap()
        assertEquals(ActivityBankAccountDetails::class.java.name, next().component!!.className)
    }

    @Test
    fun l1AddAccountThenL3AccountVerified() {
        val screen = routed("9876500001", "capture-bank-details") as ActivityBankAccountDetails
        // The bank list must be loaded before the form is filled.
        Journey.until { screen.bankNames.isNotEmpty() }
        fill(screen, "HDFC0004321", "501001234567")
        // The penny-drop request must have produced a response before the verified screen is
        // awaited.
        assertTrue(Journey.waiting(screen.viewModel.initiatePannydropResponse))
        val verified = start(next())
        assertTrue(verified is ActivityAccountVerified)
        // The account shows as eight X's and then the last four digits of the 12-digit
        // 501001234567.
        assertTrue(shown(verified).containsAll(listOf("HDFC Bank", "XXXXXXXX4567", "HDFC0004321")))
        verified.findViewById<android.view.View>(R.id.confirmAndVerifyBank).tap()
        assertEquals(LoanAggrementActivity::class.java.name, next().component!!.className)
    }

    /**
     * Fills every field of the bank form in screen order, ticks the confirmation and sends; the
     * bank name is fixed and the account number is typed twice, into the field and its
     * confirmation.
     */
    private fun fill(screen: ActivityBankAccountDetails, ifsc: String, account: String) {
        screen.binding.bankName.type("HDFC Bank")
        screen.binding.accountNumber.type(account)
        screen.binding.confirmAccountNumber.type(account)
        screen.binding.ifsc.type(ifsc)
        screen.binding.confirmCheckbox.tick()
        screen.binding.sendOtpButton.tap()
    }

    @Test
    fun l1IllFormedIfscAndDuplicateAccountRefused() {
        FixtureLoan.at("9876500011", "documents-upload") // another customer holds 50109876500011 at HDFC0001234
        val screen = routed("9876500012", "capture-bank-details") as ActivityBankAccountDetails
        Journey.until { screen.bankNames.isNotEmpty() }
        // The fifth character of an IFSC is 0, so HDFC1234567 fails the app's format check before
        // anything is sent.
        fill(screen, "HDFC1234567", "50109876500011")
        assertEquals(screen.getString(R.string.invalid_ifsc), screen.binding.ifsc.error)
        // The IFSC is now well formed, so the form reaches the server, which refuses the account
        // held by the other customer.
        fill(screen, "HDFC0001234", "50109876500011")
        Journey.until { "This account number already added" in shown(screen) }
    }

    @Test
    fun l2ChooseExistingAccount() {
        // A customer at the repeat step already has an account on file and is routed to the list
        // of accounts instead of the form.
        val screen = routed("9876500002", "repeat") as ActivityBankList
        val list = screen.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        list.measure(exactly(1000), exactly(2000)); list.layout(0, 0, 1000, 2000)
        // The masked number is ten X's and then the last four digits of the stored account.
        assertTrue(shown(screen).containsAll(listOf("HDFC Bank", "XXXXXXXXXX0002")))
        screen.findViewById<android.view.View>(R.id.confirmAndVerifyBank).tap()
        assertEquals("Please select a bank first!", Journey.latestToast())
        // The add-account intent is consumed by next() without being started, so the test stays on
        // the list screen.
        screen.findViewById<android.view.View>(R.id.btnAddNewBank).tap()
        assertEquals(ActivityBankAccountDetails::class.java.name, next().component!!.className)
        // Row 0 exists only because the list was measured and laid out above.
        list.findViewHolderForAdapterPosition(0)!!.itemView.tap()
        screen.findViewById<android.view.View>(R.id.confirmAndVerifyBank).tap()
        assertTrue(Journey.waiting(screen.viewModel.initiatePannydropResponse))
        assertEquals(LoanAggrementActivity::class.java.name, next().component!!.className)
    }

    @Test
    fun l5ESignThenL7DisbursalThenL8Details() {
        val screen = routed("9876500005", "documents-upload") as LoanAggrementActivity
        // Rs 50000 lent, 48525 paid out, 52013 repaid (3 EMIs), the first on 17-01-2027.
        assertTrue(shown(screen).containsAll(listOf("₹50000", "₹48525", "₹52013", "17-01-2027")))
        screen.binding.btnGetCode.tap()
        // The esign OTP must exist on the backend before one is typed.
        Journey.until { StubBackend.lastOtp("esign") != null }
        screen.binding.checkboxConfirm.tick()
        // A fixed wrong code is sent first so that the refusal path is exercised before the real
        // one.
        screen.binding.etOtp.type("000000")
        screen.binding.btnSendOTP.tap()
        Journey.until { Journey.latestToast() == "Invalid OTP, please try again" }
        // The send button is disabled while the first try is answered, so the retry waits until it
        // is enabled again.
        Journey.until { screen.binding.btnSendOTP.isEnabled }
        screen.binding.etOtp.type(StubBackend.lastOtp("esign"))
        screen.binding.btnSendOTP.tap()
        val disbursal = start(next())
        assertTrue(disbursal is ActivityFinalDisbursal)
        // Signed from the public IP the app looked up (the lookup services answer from this machine).
        val token = storage.SecurePreferences(disbursal).getString("xcc-auth")!!
        // An address starting with 127. is a loopback address, which is what lookups answered from
        // this machine give.
        assertTrue(FixtureLoan.agreement(token).contains("E-signed by OTP from IP 127."))
        assertTrue("Your transaction is in progress" in shown(disbursal))
        // The confirm button is tapped twice with 500 ms of clock between, and only after the
        // second tap is a started screen expected.
        disbursal.findViewById<android.view.View>(R.id.confirmAndVerifyBank).tap()
        Journey.pass(500)
        disbursal.findViewById<android.view.View>(R.id.confirmAndVerifyBank).tap()
        val details = start(next())
        assertTrue(details is ActivityAccountDisbursal)
        // 48525.0 is the paid-out amount printed as a floating-point number; the account is masked
        // to six X's and its last four digits.
        Journey.until { shown(details).containsAll(listOf("48525.0", "XXXXXX0005", "17-01-2027")) }
        details.findViewById<android.view.View>(R.id.btnOkay).tap()
        assertEquals(ActivityRepayment::class.java.name, next().component!!.className)
    }

    @Test
    fun l6SummaryAndA9DocumentsHandedOnOrShownInTheApp() {
        val offer = routed("9876500006", "loan-offer-display") as ActivityLoanSelecter
        offer.binding.txtKFA.tap()
        val summary = start(next())
        assertTrue(summary is ActivityLoanSummary)
        val schedule = summary.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        // Three rows of schedule need the taller layout to be bound.
        schedule.measure(exactly(1000), exactly(3000)); schedule.layout(0, 0, 1000, 3000)
        assertTrue(shown(summary).containsAll(listOf("₹48525", "3 Months", "₹52013.21", "₹2013.21")))
        // 17337.75 is the last instalment: 17337.73 + 17337.73 + 17337.75 = 52013.21, the total
        // repaid.
        assertTrue(Journey.texts(schedule).containsAll(listOf("17-01-2027", "17-02-2027", "17-03-2027", "₹17337.75")))
        summary.findViewById<android.view.View>(R.id.txtKFA).tap()
        assertTrue(Journey.waiting((summary as ActivityLoanSummary).viewModel.initiateKFAResponse))
        val opened = next()
        // The KFA intent names a file on disk whose contents begin with %PDF, the header every PDF
        // file starts with.
        assertTrue(java.io.File(opened.getStringExtra("pdf_path")!!).readText().startsWith("%PDF"))
        val viewer = android.content.ComponentName("org.example.pdfviewer", "org.example.pdfviewer.View")
        // An activity that answers ACTION_VIEW for application/pdf is registered so the app finds
        // a PDF handler to offer.
        shadowOf(summary.packageManager).addActivityIfNotPresent(viewer) // a PDF app on the phone
        shadowOf(summary.packageManager).addIntentFilterForActivity(viewer, android.content.IntentFilter(Intent.ACTION_VIEW)
            .apply { addCategory(Intent.CATEGORY_DEFAULT); addDataType("application/pdf") })
        val pdf = start(opened)
        assertTrue(pdf is PdfActivity)
        assertTrue("Key Fact Statement" in shown(pdf))
        // Handed to the PDF app (the SDK has no in-app viewer extension here).
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val handedOn = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/pdf", handedOn.type)

        // An Android 15 device (S extension 13): the sanction letter shows in androidx.pdf's viewer in the app,
        // whose document service (declared in the manifest) the system binds.
        val app = RuntimeEnvironment.getApplication()
        // setupService creates the service, and onBind returns the binder the app will receive.
        val service = Robolectric.setupService(PdfDocumentServiceImpl::class.java).onBind(Intent(app, PdfDocumentServiceImpl::class.java))
        // A later bindService for this component gets the binder above instead of none.
        shadowOf(app).setComponentNameAndServiceForBindService(android.content.ComponentName(app, PdfDocumentServiceImpl::class.java), service)
        summary.findViewById<android.view.View>(R.id.txtSansionLetter).tap()
        assertTrue(Journey.waiting((summary as ActivityLoanSummary).viewModel.initiateSansionLetterResponse))
        val letter = next()
        // The extension level is raised only around this start and put back to 0 in finally, so an
        // assertion failure cannot leave the other tests on level 13.
        ReflectionHelpers.setStaticField(SdkExtensions::class.java, "S_EXTENSION_INT", 13)
        try {
            val inApp = start(letter) as PdfActivity
            // The clock is moved on so the viewer fragment is attached and opens its document.
            Journey.pass(1000)
            val shown = inApp.supportFragmentManager.findFragmentById(R.id.fragment_container) as PdfViewerFragment
            // The viewer is given a content URI under the app's file provider, not the raw file
            // path.
            assertTrue(shown.isAdded && shown.documentUri.toString().startsWith("content://com.teldatec.fileprovider/"))
            // The letter stays open in the app, and nothing is handed to another app.
            assertTrue(!inApp.isFinishing && shadowOf(app).nextStartedActivity == null)
        } finally {
            ReflectionHelpers.setStaticField(SdkExtensions::class.java, "S_EXTENSION_INT", 0)
        }
    }

    @Test
    fun a9MissingFileShowsMessage() {
        // The path names no file, and the letter title is supplied as the screen would receive it.
        val intent = Intent(RuntimeEnvironment.getApplication(), PdfActivity::class.java)
            .putExtra("pdf_path", "/no/such/kfs.pdf").putExtra("letter", "Key Fact Statement")
        val pdf = Journey.launch(PdfActivity::class.java, intent)
        assertEquals("File not found", Journey.latestToast())
        assertTrue(pdf.isFinishing)
    }

    @Test
    fun l10Rejection() {
        // The backend reads this property and rejects at the named step; it is cleared in finally
        // because the property is process-wide and would reach later tests.
        System.setProperty("teldatec.stub.rejectAt", "loan-offer-display")
        try {
            // No cast here, because the routed screen's type is what this test checks.
            val screen = routed("9876500010", "loan-offer-display")
            assertTrue(screen is ActivityLoanRejection)
            assertTrue("We cannot offer you a loan right now" in shown(screen))
        } finally {
            System.clearProperty("teldatec.stub.rejectAt")
        }
    }

    @Test
    fun l11TechnicalIssueThenRetry() {
        // The interruption is set on the step after the offer, so it is hit when the offer is
        // accepted, not at routing.
        System.setProperty("teldatec.stub.interruptAt", "capture-bank-details")
        try {
            val offer = routed("9876500013", "loan-offer-display") as ActivityLoanSelecter
            offer.binding.cbConsent.tick()
            offer.binding.confirmAndVerifyBank.tap()
            val screen = start(next())
            assertTrue(screen is ActivityTechnicalIssue)
            assertTrue("Technical issue" in shown(screen))
            screen.findViewById<android.view.View>(R.id.btnTryAgain).tap()
            // Try again takes the customer back to the bank details step that was interrupted.
            assertEquals(ActivityBankAccountDetails::class.java.name, next().component!!.className)
        } finally {
            System.clearProperty("teldatec.stub.interruptAt")
        }
    }

    companion object {
        @JvmStatic @BeforeClass fun backend() {
            // The offers' dates are computed from this property, so it must be set before the
            // backend starts for the date assertions to hold.
            System.setProperty("teldatec.stub.today", "2026-12-17") // the offers' dates
            Journey.backend()
        }

        /**
         * Clears the property after the class so other test classes see the real date.
         */
        @JvmStatic @AfterClass fun today() { System.clearProperty("teldatec.stub.today") }
    }
}
