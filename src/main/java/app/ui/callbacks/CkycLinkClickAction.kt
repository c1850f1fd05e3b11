/*
 * Opens one of three links taken from string resources, chosen by kind: 0 the terms page, 1 the
 * privacy policy, and any other value the CKYC data usage policy, each through the activity's
 * openLink.
 */
package app.ui.callbacks

import com.teldatec.R
import com.teldatec.ui.ActivityCKYC

class CkycLinkClickAction(
    val activity: ActivityCKYC,
    val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val u = activity.getString(R.string.any_time_rupee_tnc)
                activity.openLink(u)
            }
            1 -> {
                val u = activity.getString(R.string.any_time_rupee_privacy_policy)
                activity.openLink(u)
            }
            else -> {
                val u = activity.getString(R.string.ckyc_data_usage_policy_url)
                activity.openLink(u)
            }
        }
        // Returns Unit to fit the () -> Any type.
        return Unit
    }
}
