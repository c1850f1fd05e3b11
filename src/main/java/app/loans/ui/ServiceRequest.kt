package app.loans.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The loading-footer row (item_loading) of LoanStatementAdapter: it binds nothing. */
class ServiceRequest(view: View) : RecyclerView.ViewHolder(view)
