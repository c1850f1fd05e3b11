/*
 * Drives the repayment screens end to end under Robolectric. Each test signs a borrower in through
 * routed, which splits the fixture string into a token and two pins and follows the router's first
 * screen. It then taps views and checks the texts that Journey.texts collects. dashboard and
 * loaded wait until the user name has left its placeholder, so the checks see the server's loan.
 * pay runs the payment kit, settles it on the backend when an amount is given, and feeds the kit's
 * result back to the dashboard. Backend scenario switches are system properties, cleared in
 * finally blocks so later tests see the defaults.
 */
package com.teldatec

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.di.SingletonCImpl
import app.loan.repository.ApiClient
import com.easebuzz.payment.kit.PWECouponsActivity
import com.teldatec.stub.FixtureAfter
import com.teldatec.stub.StubBackend
import com.teldatec.ui.ActivityMarkForClosure
import com.teldatec.ui.ActivityPaymentFailure
import com.teldatec.ui.ActivityPaymentSuccess
import com.teldatec.ui.ActivityRepayment
import com.teldatec.ui.ActivityRepaymentSummary
import com.teldatec.ui.ActivityWelcome
import com.teldatec.utils.CustomerStateRouter
import com.teldatec.utils.ModuleLifecycleCallback
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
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
import org.robolectric.Shadows.shadowOf
import storage.SecurePreferences

/** Repayment (A1-A6): each job from the screen the router opens for a borrower the server holds. */
@RunWith(RobolectricTestRunner::class)
class RepaymentTest {
    // The fixture's loan: Rs 10000 over 3 months at 24 %, disbursed 25 days ago: EMI 3467.55, first due a month after.
    private val due = LocalDate.now().minusDays(25).plusMonths(1)
    /**
     * Writes day, month and four-digit year joined by dashes, as the dashboard and success screens
     * show them; the summary test compares against LocalDate.toString(), the ISO year-month-day
     * form, instead.
     */
    private fun ddMMyyyy(d: LocalDate) = d.format(DateTimeFormatter.ofPattern("dd-MM-yyyy"))

    /**
     * The cast makes a borrower whom the router sends to another screen fail here with
     * ClassCastException, before any assertion runs.
     */
    private fun dashboard(phone: String): ActivityRepayment {
        val screen = routed(phone) as ActivityRepayment
        loaded(screen)
        return screen
    }

    /**
     * The test takes the user name leaving its placeholder text "Customer" as the sign that the
     * borrower's data has arrived, so amounts and dates are read only after this wait.
     */
    private fun loaded(screen: ActivityRepayment) =
        Journey.until { screen.findViewById<TextView>(R.id.tvUserName).text != "Customer" }

    /** Taps Pay, lets the payment kit (stand-in) answer and hands its result back, as the system would. */
    private fun pay(screen: ActivityRepayment, paidAmount: String?): Pair<Intent, Activity> {
        // The tap makes the dashboard start the kit; nextIntent takes that intent, whose
        // access_key and pay_mode extras are read below.
        screen.findViewById<View>(R.id.btnMakePayment).tap()
        val kitIntent = Journey.nextIntent()
        // Set before the kit is built so the kit reads it during setup; the finally resets it even
        // if setup throws, so no later test inherits a paid amount.
        PWECouponsActivity.testPaidAmount = paidAmount
        val kit = try {
            // Settles the payment under the intent's access_key before the kit runs; with a null
            // amount nothing is settled, and the flow ends on the failure screen.
            if (paidAmount != null) StubBackend.settlePayment(kitIntent.getStringExtra("access_key"), "success")
            Robolectric.buildActivity(PWECouponsActivity::class.java, kitIntent).setup().get()
        } finally {
            PWECouponsActivity.testPaidAmount = null
        }
        // Hands the kit's result code and data to the dashboard as its activity result, as the
        // system would on return; follow then yields the screen the dashboard starts from that
        // result.
        shadowOf(screen).receiveResult(kitIntent, shadowOf(kit).resultCode, shadowOf(kit).resultIntent)
        return kitIntent to Journey.follow()
    }

    @Test
    fun a1DashboardShowsTheServersLoan() {
        val screen = dashboard("9876500001")
        val shown = Journey.texts(screen.window.decorView)
        // Due is 25 days back plus one month, so the gap is a month less 25 days, for example 5
        // days when that month has 30 days.
        val days = ChronoUnit.DAYS.between(LocalDate.now(), due)
        assertTrue(shown.toString(), shown.containsAll(listOf("Meera Iyer", "₹3467.55", ddMMyyyy(due), "Due in $days days")))
        assertTrue(screen.findViewById<View>(R.id.ivProfile).visibility == View.GONE) // a first loan: no profile icon
    }

    @Test
    fun a1OverdueLoanShowsTheOverdueChargesAndText() {
        routed("9876500021")
        System.setProperty("teldatec.stub.today", due.plusDays(15).toString()) // the server's clock: 15 days past the due date
        try {
            // Built directly, without the router, after the backend's date is moved, so this
            // dashboard loads the loan under the shifted clock.
            val screen = Robolectric.buildActivity(ActivityRepayment::class.java).setup().get()
            // Late fees are 3467.55 × 0.001 × 15 days = 52.01, and 3467.55 + 52.01 + 250 = 3769.56
            // is the total expected below.
            loaded(screen)
            // EMI 3467.55 + late fees 0.1 % a day (52.01) + late payment fee 250
            assertTrue(Journey.texts(screen.window.decorView).containsAll(listOf("₹3769.56", "Overdue by 15 days")))
            // isShown also requires every ancestor to be visible, not just the view itself.
            assertTrue(screen.findViewById<View>(R.id.txtOverdueText).isShown)
        } finally {
            System.clearProperty("teldatec.stub.today")
        }
    }

    @Test
    fun a2SummaryShowsLoanAndScheduleRow() {
        val screen = dashboard("9876500002")
        screen.findViewById<View>(R.id.tvPaymentSchedule).tap()
        val summary = Journey.follow()
        assertTrue(summary is ActivityRepaymentSummary)
        val shown = Journey.texts(summary.window.decorView)
        // The summary shows the due date in ISO form and the row status "Due".
        assertTrue(shown.toString(), shown.containsAll(listOf("TLN1000000001", "ACTIVE", "₹10000.0", "₹3467.55", due.toString(), "Due")))
    }

    @Test
    fun a3a5UnpaidPaymentShowsFailureAndTryAgainReturnsToDashboard() {
        val screen = dashboard("9876500003")
        // With null, no amount is set and nothing is settled, so the kit returns an unpaid result.
        val (kitIntent, failure) = pay(screen, null)
        assertEquals("production", kitIntent.getStringExtra("pay_mode"))
        assertTrue(failure is ActivityPaymentFailure)
        // The dashboard finishes when it opens the failure screen, so Try again must start a new
        // one.
        assertTrue(screen.isFinishing)
        assertTrue(Journey.texts(failure.window.decorView).contains("Payment not completed"))
        failure.findViewById<View>(R.id.btn_try_again).tap()
        val back = Journey.nextIntent()
        assertEquals(ActivityRepayment::class.java.name, back.component!!.className)
        assertTrue(failure.isFinishing)
    }

    @Test
    fun a3a4PaidPaymentShowsSuccessAndGoHomeRoutesToTheNextDue() {
        val screen = dashboard("9876500004")
        // Pays exactly one EMI.
        val (_, success) = pay(screen, "3467.55")
        assertTrue(success is ActivityPaymentSuccess)
        assertTrue(Journey.texts(success.window.decorView).containsAll(listOf("₹3467.55", ddMMyyyy(LocalDate.now()))))
        success.findViewById<View>(R.id.btnGoHome).tap()
        // customer/state: still TERMINATED + ACTIVE, so the router opens the dashboard, which shows the server's next instalment.
        val home = Journey.follow() as ActivityRepayment
        loaded(home)
        // With one instalment paid, the expected date is the first due date plus one month.
        assertTrue(Journey.texts(home.window.decorView).contains(ddMMyyyy(due.plusMonths(1))))
    }

    @Test
    fun a3RefusedPayInShowsTheServersMessageAndNoPayment() {
        val screen = dashboard("9876500005")
        // The switch is set only for the tap and the wait for the error dialog; the finally clears
        // it even if the wait fails.
        System.setProperty("teldatec.stub.payin", "105")
        try {
            screen.findViewById<View>(R.id.btnMakePayment).tap()
            Journey.until { screen.supportFragmentManager.findFragmentByTag("OtpErrorDialog") != null }
        } finally {
            System.clearProperty("teldatec.stub.payin")
        }
        val dialog = screen.supportFragmentManager.findFragmentByTag("OtpErrorDialog") as DialogFragment
        assertTrue(Journey.texts(dialog.requireDialog().window!!.decorView).contains("A payment for this loan is already being processed"))
        // No activity was started, so the refusal stops before the payment kit opens.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        assertTrue(screen.findViewById<View>(R.id.btnMakePayment).isEnabled)
    }

    @Test
    fun a6LoanMarkedForClosureShowsItsScreen() {
        // The fixture returns the token and the two pins as one space-separated string;
        // destructuring needs all three parts and throws IndexOutOfBoundsException if there are
        // fewer.
        val (token, leaf, intermediate) = FixtureAfter.paidUp("9876500006").split(" ")
        val screen = Journey.routedWith(token, leaf, intermediate)
        assertTrue(screen is ActivityMarkForClosure)
        val shown = Journey.texts(screen.window.decorView)
        assertTrue(shown.toString(), shown.any { it.contains("TLN1000000001 is fully paid and marked for closure") })
        // Confirm re-checks the loan: still MARKED_FOR_CLOSURE, so the button comes back.
        val confirm = screen.findViewById<View>(R.id.confirmAndVerifyBank)
        confirm.tap()
        // The button enabling again marks the end of the re-check; the screen stays open because
        // the loan is still marked for closure.
        Journey.until { confirm.isEnabled }
        assertTrue(!screen.isFinishing)
    }

    @Test
    fun a6ClosedLoanOffersANewJourney() {
        val (token, leaf, intermediate) = FixtureAfter.paidUp("9876500016").split(" ")
        val screen = Journey.routedWith(token, leaf, intermediate) as ActivityMarkForClosure
        // Time passes: the server's next customer/state polls close the loan.
        val app = RuntimeEnvironment.getApplication() as TeldaTecApp
        val api = (app.generatedComponent() as SingletonCImpl).apiClientProvider.get() as ApiClient
        // Two customer-state calls, each blocking on the IO dispatcher, move the server's state on
        // before Confirm re-checks the loan.
        repeat(2) { runBlocking(Dispatchers.IO) { api.getCustomerState(token) } }
        screen.findViewById<View>(R.id.confirmAndVerifyBank).tap()
        Journey.until { screen.supportFragmentManager.findFragmentByTag("OtpSuccessDialog") != null }
        val dialog = (screen.supportFragmentManager.findFragmentByTag("OtpSuccessDialog") as DialogFragment).requireDialog()
        dialog.findViewById<View>(R.id.btnTryAgain).tap()
        // POST customer/create-customer-workflow: a new journey at create-customer, which the router opens.
        assertEquals(ActivityWelcome::class.java.name, Journey.nextIntent().component!!.className)
    }

    companion object {
        /**
         * Starts the backend once for the class, before any test runs.
         */
        @JvmStatic @BeforeClass fun backend() = Journey.backend()

        /** Signs in a borrower the server holds with an active loan (and [pastLoans] closed ones) and follows the router's screen. */
        fun routed(phone: String, pastLoans: Int = 0): Activity {
            // pastLoans sets how many closed loans the borrower has; the default 0 makes this a
            // first loan.
            val (token, leaf, intermediate) = FixtureAfter.activeLoan(phone, pastLoans).split(" ")
            return Journey.routedWith(token, leaf, intermediate)
        }
    }
}
