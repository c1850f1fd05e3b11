/*
 * Shows loan statement cards and, while showLoadingFooter is true, one extra loading row after the
 * last item. View type 0 is a card bound from items and type 1 is the footer, so getItemCount and
 * getItemViewType must both place the footer at position items.size. A tap on a card goes through
 * ActionClickListener type 0, which calls this adapter's onItemClick with that row's LoanContent.
 */
package app.loans.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.teldatec.R
import com.teldatec.models.LoanContent
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

class LoanStatementAdapter(val onItemClick: (LoanContent) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Both fields are public and mutable, and callers that change them must notify the adapter for
     * RecyclerView to redraw.
     */
    val items = ArrayList<LoanContent>()
    var showLoadingFooter = false

    override fun getItemViewType(position: Int): Int {
        // With 3 items and the footer on, positions 0 to 2 are type 0 and position 3 is type 1.
        // With the footer off, the count is 3 and position 3 never occurs.
        return if (position == items.size && showLoadingFooter) 1 else 0
    }

    override fun getItemCount(): Int {
        return items.size + if (showLoadingFooter) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_statement_card, parent, false)
            LoanStatementViewHolder(this, view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_loading, parent, false)
            // The footer uses ServiceRequest as its holder, and onBindViewHolder leaves it unbound
            // since it fills only type 0.
            ServiceRequest(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == 0) {
            val statementHolder = holder as LoanStatementViewHolder
            val item = items[position]
            val context = statementHolder.itemView

            statementHolder.loanAmountText.text = item.principalLoanAmount.toString()
            // Disbursal date comes as yyyy-MM-dd and is shown as dd-MM-yyyy
            val inputFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val outputFormat: DateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
            // disbursalDate is turned into text and parsed; parse throws ParseException when the
            // text does not start with a yyyy-MM-dd value.
            val date = inputFormat.parse(item.disbursalDate.toString())
            statementHolder.disbursedDateText.text = outputFormat.format(date!!)
            statementHolder.loanIdText.text = item.loanAccountNumber
            statementHolder.loanStatusText.text = item.loanStatus

            // The status picks the chip: ACTIVE gets orange, OVERDUE gets red, and CLOSED or any
            // other value gets green.
            when (item.loanStatus) {
                "ACTIVE" -> statementHolder.loanStatusText.background =
                    context.context.getDrawable(R.drawable.orange_chip)
                "OVERDUE" -> statementHolder.loanStatusText.background =
                    context.context.getDrawable(R.drawable.red_chip)
                "CLOSED" -> statementHolder.loanStatusText.background =
                    context.context.getDrawable(R.drawable.green_chip)
                else -> statementHolder.loanStatusText.background =
                    context.context.getDrawable(R.drawable.green_chip)
            }

            // A new listener is attached on every bind, so the item it captures matches the row
            // now shown by this recycled holder.
            statementHolder.itemView.setOnClickListener(ActionClickListener(0, statementHolder.adapter, item))
        }
    }
}
