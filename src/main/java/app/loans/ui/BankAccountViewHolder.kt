/*
 * Holds the bank name and account number text views of one bank account row, looked up once when
 * the holder is made.
 */
package app.loans.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teldatec.R

class BankAccountViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val bankNameText: TextView = view.findViewById(R.id.tvBankName)
    val accountNumberText: TextView = view.findViewById(R.id.tvAccountNumber)
}
