/*
 * Holds the four text views of one statement card, plus the adapter that made it, which the card's
 * click listener gets as its context.
 */
package app.loans.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teldatec.R

class LoanStatementViewHolder(
    val adapter: LoanStatementAdapter,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    val loanAmountText: TextView = itemView.findViewById(R.id.loanAmount)
    val disbursedDateText: TextView = itemView.findViewById(R.id.disbursedDate)
    val loanIdText: TextView = itemView.findViewById(R.id.loanId)
    val loanStatusText: TextView = itemView.findViewById(R.id.loanStatus)

}
