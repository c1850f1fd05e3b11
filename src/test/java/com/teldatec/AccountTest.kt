/*
 * Runs the account screens end to end under Robolectric against StubBackend. Each test reaches the
 * profile through profile, which routes a signed-in repeat borrower to the repayment dashboard,
 * taps the profile icon and waits until the customer's details and in-app page URLs have loaded.
 * From there the tests tap menu entries and check the Intent each tap asks for: either a named
 * activity, or WebViewActivity with a web_url built from the pages base and a path. The backend
 * starts once for the class, and each test signs in its own phone number.
 */
package com.teldatec

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teldatec.ui.ActivityCommunicationPreferences
import com.teldatec.ui.ActivityHelp
import com.teldatec.ui.ActivityLegal
import com.teldatec.ui.ActivityProfile
import com.teldatec.ui.ActivityRepayment
import com.teldatec.ui.BankAccountsActivity
import com.teldatec.ui.LoanStatementDetailsActivity
import com.teldatec.ui.StatementActivity
import com.teldatec.ui.WebViewActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The account (A7, A8, A10-A12, L9): a repeat borrower opens the profile from the dashboard, then its menu targets. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * Base of every in-app page URL; assertWebPage appends a path such as faq and compares the
     * result with the web_url extra.
     */
    private val pages = "https://api.prod.lender.example/pages/"

    /**
     * pastLoans sets how many earlier loans the customer has. The default of 1 already makes a
     * repeat borrower, and a7 raises it to 60 so that the history needs two pages.
     */
    private fun profile(phone: String, pastLoans: Int = 1): ActivityProfile {
        val dashboard = RepaymentTest.routed(phone, pastLoans) as ActivityRepayment
        // The dashboard shows a placeholder name until the customer's data arrives, so the profile
        // icon is tapped only after the name has changed.
        Journey.until { dashboard.findViewById<TextView>(R.id.tvUserName).text != "Customer" }
        dashboard.findViewById<View>(R.id.ivProfile).tap() // shown for a repeat customer
        val screen = Journey.follow() as ActivityProfile
        Journey.until { Journey.texts(screen.window.decorView).contains("Meera Iyer") }
        Journey.until { screen.customerPan != null } // the in-app URLs have come (the last one, delete account, in customerPan)
        return screen
    }

    /** Taps [id] on [screen] and returns the screen the app asks for. */
    private fun tap(screen: Activity, id: Int): Intent {
        // tap first checks that the view is shown and enabled, so a hidden or disabled menu entry
        // fails the test here.
        screen.findViewById<View>(id).tap()
        // Only takes the started Intent off the queue without starting it, so the profile stays
        // the current screen and the next tap works on it.
        return Journey.nextIntent()
    }

    /**
     * Both checks must hold: the target is WebViewActivity, and web_url is exactly the base
     * followed by the path, e.g. the base plus about-us for the About entry.
     */
    private fun assertWebPage(intent: Intent, url: String) {
        assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
        assertEquals(pages + url, intent.getStringExtra("web_url"))
    }

    @Test
    fun a10ProfileShowsOwnDetailsAndOpensItsMenuTargets() {
        val screen = profile("9876500010")
        // containsAll ignores order and any other text shown, so this only proves that the
        // initials, email and phone with its country code all appear somewhere on the profile.
        assertTrue(Journey.texts(screen.window.decorView).containsAll(listOf("MI", "meera.iyer@example.com", "+919876500010")))
        // Each tap consumes exactly one started Intent, so the menu entries are checked one after
        // another on the same profile screen.
        assertEquals(StatementActivity::class.java.name, tap(screen, R.id.loanHistory).component!!.className)
        assertEquals(BankAccountsActivity::class.java.name, tap(screen, R.id.bankAccounts).component!!.className)
        assertEquals(ActivityCommunicationPreferences::class.java.name, tap(screen, R.id.communicationPref).component!!.className)
        assertEquals(ActivityHelp::class.java.name, tap(screen, R.id.help).component!!.className)
        assertEquals(ActivityLegal::class.java.name, tap(screen, R.id.legal).component!!.className)
        assertWebPage(tap(screen, R.id.deleteAccount), "delete-account")
        assertWebPage(tap(screen, R.id.lendingPartners), "lending-partner")
        assertWebPage(tap(screen, R.id.grievancePolicy), "grievance-redressal")
        assertWebPage(tap(screen, R.id.about), "about-us")
    }

    @Test
    fun a7LoanHistoryLoadsTheNextPageAtTheEnd() {
        // Sixty earlier loans plus the active one are more than one page holds, so the list must
        // fetch more rows when it is scrolled to its end.
        val screen = profile("9876500007", pastLoans = 60)
        screen.findViewById<View>(R.id.loanHistory).tap()
        val history = Journey.follow()
        val list = history.findViewById<RecyclerView>(R.id.statementRecyclerView)
        // Waits for the first page of at least 50 rows before scrolling, so the scroll below
        // reaches the end of a loaded page.
        Journey.until { (list.adapter?.itemCount ?: 0) >= 50 }
        assertTrue(Journey.texts(history.window.decorView).containsAll(listOf("TLN1000000001", "ACTIVE", "CLOSED")))
        // Scrolling to the last loaded row is what asks for page 2; the wait below passes only
        // when the total is exactly 61.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        Journey.until { list.adapter!!.itemCount == 61 } // 60 closed loans + the active one, page 2 of 2
    }

    @Test
    fun a8LoanDetailsSaveADocumentAndOpenTheNoc() {
        val screen = profile("9876500008")
        screen.findViewById<View>(R.id.loanHistory).tap()
        val history = Journey.follow()
        val list = history.findViewById<RecyclerView>(R.id.statementRecyclerView)
        // With the default single past loan, the list holds the active loan and one closed loan,
        // so exactly two rows are expected.
        Journey.until { (list.adapter?.itemCount ?: 0) == 2 }
        list.findViewHolderForAdapterPosition(1)!!.itemView.tap() // the closed past loan
        val details = Journey.follow() as LoanStatementDetailsActivity
        Journey.until { Journey.texts(details.window.decorView).contains("CLOSED") }
        val shown = Journey.texts(details.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Stand-in Finance Ltd", "₹ 7000.0", "₹ 6793.0")))
        details.findViewById<View>(R.id.linKFS).tap()
        // The download ends with a toast reading Saved to followed by the file path; that path is
        // then used to read the file back.
        Journey.until { Journey.latestToast()?.startsWith("Saved to") == true }
        val saved = File(Journey.latestToast()!!.removePrefix("Saved to ").trim())
        // The saved file must have the KFS_TLN name prefix and start with the five-byte PDF
        // header. copyOf(5) pads a shorter file with zero bytes, so an empty or truncated file
        // fails here too.
        assertTrue(saved.name.startsWith("KFS_TLN") && String(saved.readBytes().copyOf(5)) == "%PDF-")
        assertWebPage(tap(details, R.id.linNoc), "contact-us")
    }

    @Test
    fun a11HelpOpensFaqAndContactPages() {
        val screen = profile("9876500011")
        screen.findViewById<View>(R.id.help).tap()
        val help = Journey.follow()
        assertWebPage(tap(help, R.id.faq), "faq")
        assertWebPage(tap(help, R.id.contactus), "contact-us")
    }

    @Test
    fun a12LegalOpensPrivacyAndTermsPages() {
        val screen = profile("9876500012")
        screen.findViewById<View>(R.id.legal).tap()
        val legal = Journey.follow()
        assertWebPage(tap(legal, R.id.privacy_policy), "privacy-policy")
        assertWebPage(tap(legal, R.id.terms_conditiosn), "terms")
    }

    @Test
    fun l9MyBankAccountsShowsTheAccountMasked() {
        val screen = profile("9876500019")
        screen.findViewById<View>(R.id.bankAccounts).tap()
        val accounts = Journey.follow()
        Journey.until { Journey.texts(accounts.window.decorView).contains("HDFC Bank") }
        assertTrue(Journey.texts(accounts.window.decorView).containsAll(listOf("HDFCXXXX234", "XXXXXXXX9012")))
    }

    companion object {
        /**
         * Starts the backend once, before any test in the class; after that each test signs in its
         * own customer.
         */
        @JvmStatic @BeforeClass fun backend() = Journey.backend()
    }
}
