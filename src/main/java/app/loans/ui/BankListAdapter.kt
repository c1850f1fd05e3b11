/*
 * Shows a list of bank accounts in which at most one row is selected, tracked by its position in
 * selectedPosition. Binding draws each row's name, masked account number, radio state and
 * background from that position. A tap moves the selection and redraws only the old row and the
 * new one.
 */
package app.loans.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.teldatec.R
import com.teldatec.models.BankDetails
import com.teldatec.utils.maskAccountNumber

class BankListAdapter(val bankList: List<BankDetails>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * -1 means nothing is selected; it equals RecyclerView.NO_POSITION, which the click handler
     * checks.
     */
    var selectedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.bank_item, parent, false)
        return SelectableBankViewHolder(view)
    }

    override fun getItemCount(): Int = bankList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bankHolder = holder as SelectableBankViewHolder
        // A null name or account number shows as an empty string, and the account number is masked
        // before display.
        bankHolder.bankNameText.text = bankList[position].bankName ?: ""
        bankHolder.accountNumberText.text = (bankList[position].accountNumber ?: "").maskAccountNumber()

        bankHolder.radioSelect.isChecked = selectedPosition == position
        if (selectedPosition == position) {
            bankHolder.bankItemLayout.setBackgroundResource(R.drawable.orange_bg)
        } else {
            bankHolder.bankItemLayout.setBackgroundResource(R.drawable.bank_unselected_border)
        }
        // Tapping row 2 after row 0 sets selectedPosition to 2 and rebinds rows 0 and 2, flipping
        // their radio and background.
        bankHolder.bankItemLayout.setOnClickListener { v ->
            val previousSelected = selectedPosition
            selectedPosition = position

            if (previousSelected != RecyclerView.NO_POSITION) {
                notifyItemChanged(previousSelected)
            }
            notifyItemChanged(selectedPosition)
        }
    }
}
