/*
 * Holds the index, date, amount and status text views of one payment schedule row, which
 * MixedListAdapter fills when its type is 1.
 */
package app.loans.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teldatec.R

class PaymentScheduleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val indexText: TextView = itemView.findViewById(R.id.tvIndex)
    val dateText: TextView = itemView.findViewById(R.id.tvDate)
    val amountText: TextView = itemView.findViewById(R.id.tvAmount)
    val statusText: TextView = itemView.findViewById(R.id.tvStatus)
}
