/*
 * Reacts to a CompoundButton check change in one of three ways chosen by `$id`, casting owner to
 * the type that branch needs. Ids 0 and 1 recolor the loan or promo switch on the communication
 * preferences screen. The track turns light_blue when checked and black when unchecked, and the
 * thumb gets one fixed tint either way.
 */
package app.ui.callbacks

import android.content.res.ColorStateList
import android.view.KeyEvent
import android.widget.CompoundButton
import android.widget.Switch
import com.google.android.material.chip.ListenerChip
import com.teldatec.R
import com.teldatec.ui.ActivityCommunicationPreferences

// `$id` 0 and 1 tint the two preference switches, any other value forwards to the chip's listener.
class CommunicationSwitchListener(
    val owner: KeyEvent.Callback,
    val `$id`: Int
) : CompoundButton.OnCheckedChangeListener {
    /**
     * Casting owner fails with ClassCastException if the object passed in does not match the
     * `$id`.
     */
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (`$id`) {
            0 -> {
                val preferences = owner as ActivityCommunicationPreferences
                val index0: Int = ActivityCommunicationPreferences.INDEX_0
                preferences.binding.switchLoan.trackTintList =
                        ColorStateList.valueOf(if (isChecked) preferences.getColor(R.color.light_blue) else preferences.getColor(R.color.black))
                // The thumb tint is reapplied on every change, so it is the same whether isChecked
                // is true or false.
                preferences.binding.switchLoan.thumbTintList = ColorStateList.valueOf(-1)
            }

            1 -> {
                val preferences = owner as ActivityCommunicationPreferences
                val index0: Int = ActivityCommunicationPreferences.INDEX_0
                preferences.binding.switchPromo.trackTintList =
                        ColorStateList.valueOf(if (isChecked) preferences.getColor(R.color.light_blue) else preferences.getColor(R.color.black))
                preferences.binding.switchPromo.thumbTintList = ColorStateList.valueOf(-1)
            }

            else -> {
                (owner as ListenerChip).h0?.onCheckedChanged(button, isChecked)
            }
        }
    }
}
