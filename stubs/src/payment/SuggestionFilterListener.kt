// Stand-in for an Easebuzz payment-kit internal (vendor AAR, not served): the filter listener that
// records how many bank suggestions are left.
package payment

import android.widget.Filter
import app.payment.fragment.PaymentFragment

class SuggestionFilterListener(val fragment: PaymentFragment) : Filter.FilterListener {
    override fun onFilterComplete(count: Int) {
        fragment.suggestionCount = count
    }
}
