/*
 * Holds the views of one selectable bank row for BankListAdapter: the clickable layout that
 * carries the selection background, the name and account texts, and the radio button.
 */
package app.loans.ui

import android.view.View
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teldatec.R

class SelectableBankViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val bankItemLayout: RelativeLayout = itemView.findViewById(R.id.layoutBankItem)
    val bankNameText: TextView = itemView.findViewById(R.id.tvBankName)
    /**
     * The account number is read from tvAccountNumber2, not from the tvAccountNumber id that
     * BankAccountViewHolder uses.
     */
    val accountNumberText: TextView = itemView.findViewById(R.id.tvAccountNumber2)
    val radioSelect: RadioButton = itemView.findViewById(R.id.radioSelect)
}
