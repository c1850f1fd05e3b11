/*
 * Serves three kinds of list from one adapter. The constructor's viewType fixes the layout and
 * binding of every row: 0 for bank accounts, 1 for a payment schedule, any other value for
 * permissions. items holds untyped entries that are cast per row to BankDetailInnerResponse,
 * PaymentItem or PermissionItem, so it must hold only the type that matches viewType or binding
 * throws ClassCastException. getItemCount returns items.size for all three kinds.
 */
package app.loans.ui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.teldatec.R
import com.teldatec.models.BankDetailInnerResponse
import com.teldatec.models.PaymentItem
import com.teldatec.models.PermissionItem

class MixedListAdapter(
    val viewType: Int,
    val items: List<Any?>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return when (viewType) {
            0 -> items.size
            1 -> items.size
            else -> items.size
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The layout follows the adapter's own type, not the requested view type
        return when (this.viewType) {
            0 -> {
                val view = inflater.inflate(R.layout.item_bank_accounts, parent, false)
                BankAccountViewHolder(view)
            }
            1 -> {
                val view = inflater.inflate(R.layout.item_payment_schedule, parent, false)
                PaymentScheduleViewHolder(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.item_permission, parent, false)
                PermissionViewHolder(view)
            }
        }
    }

    /**
     * Here viewType means the adapter's property, since this method has no parameter of that name.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                val bank = items[position] as BankDetailInnerResponse
                val bankHolder = holder as BankAccountViewHolder
                // A missing or empty bank name or masked number shows as N/A. The masked number is
                // shown as it was received, with no masking done here.
                bankHolder.bankNameText.text = bank.bankName?.takeIf { it.isNotEmpty() } ?: "N/A"
                bankHolder.accountNumberText.text = bank.maskedAccountNumber?.takeIf { it.isNotEmpty() } ?: "N/A"
            }
            1 -> {
                // Payment entries may be null. A null entry shows the text null as its index and
                // empty date and amount, and it leaves the status view alone, so a recycled holder
                // keeps the status it last showed.
                val payment = items[position] as PaymentItem?
                val paymentHolder = holder as PaymentScheduleViewHolder
                paymentHolder.indexText.text = payment?.index.toString()
                paymentHolder.dateText.text = payment?.date
                paymentHolder.amountText.text = payment?.amount

                payment?.let {
                    // Paid rows get white text on the paid background, and due rows get dark grey
                    // text (#333333) on the due background.
                    if (it.isPaid) {
                        paymentHolder.statusText.text = "Paid"
                        paymentHolder.statusText.setBackgroundResource(R.drawable.bg_status_paid)
                        paymentHolder.statusText.setTextColor(Color.WHITE)
                    } else {
                        paymentHolder.statusText.text = "Due"
                        paymentHolder.statusText.setBackgroundResource(R.drawable.bg_status_due)
                        paymentHolder.statusText.setTextColor(Color.parseColor("#333333"))
                    }
                }
            }
            else -> {
                val permission = items[position] as PermissionItem
                val permHolder = holder as PermissionViewHolder
                permHolder.titleText.text = permission.title
                permHolder.descriptionText.text = permission.description
            }
        }
    }
}
