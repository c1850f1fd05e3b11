/*
 * Holds the title and description text views of one permission row, used by MixedListAdapter for
 * any type other than 0 and 1.
 */
package app.loans.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teldatec.R

class PermissionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val titleText: TextView = view.findViewById(R.id.tvPermissionTitle)
    val descriptionText: TextView = view.findViewById(R.id.tvPermissionDesc)
}
