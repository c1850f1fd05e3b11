/*
 * Drives a resend countdown that ticks each second for one of several screens. The constructor
 * sets the length: 30 s, 90 s, or 3 s for a ResendView, which is kind 0. In onTick and onFinish,
 * kind alone decides how owner is cast, so a kind that does not match owner's real type throws
 * ClassCastException. Each tick writes the remaining whole seconds into the owner's timer text.
 * Finishing enables the resend control and shows 00:00 sec. A ResendView instead gets an animated
 * counter on each tick and onTimerFinished at the end.
 */
package ui.timers

import android.os.CountDownTimer
import android.view.animation.AnimationUtils
import android.widget.TextView
import com.teldatec.R
import com.teldatec.ui.ActivityCKYC
import com.teldatec.ui.LoanAggrementActivity
import com.teldatec.ui.OTPActivity
import com.teldatec.ui.SecureBaseActivity
import app.aadhaar.AadhaarOtpFragment

class ResendTimer: CountDownTimer {

    val kind: Int;
    val owner: Any;

    /**
     * The kind given here still picks the cast, so it must name the type this activity really is.
     */
    constructor(activity: SecureBaseActivity, kind:Int): super(30000, 1000) {
        this.kind = kind;
        this.owner = activity;
    }

    // kind selects the owner: 1 fragment, 2 CKYC, 3 loan agreement, otherwise OTP
    constructor(kind: Int, owner: Any) : super(90000, 1000) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Kind 0 sends every callback to the ResendView branches.
     */
    constructor(view: ResendView) : super(3_000, 1000) {
        this.kind = 0
        this.owner = view;
    }

    override fun onFinish() {
        when (kind) {
            0 -> {
                val view = owner as ResendView
                view.onTimerFinished()
            }

            1 -> {
                val fragment = owner as AadhaarOtpFragment;
                val oldBinding = fragment.binding;
                // This throws NullPointerException if the fragment's binding is null when the
                // timer ends; the same holds in onTick.
                oldBinding!!.resendButton.isEnabled = true
                oldBinding.timerText.text = "00:00 sec"
            }

            2 -> {
                val activity = owner as ActivityCKYC
                val oldBinding = activity.binding;
                oldBinding.tvResend.isEnabled = true
                oldBinding.timerText.text = "00:00 sec"
            }

            3 -> {
                val activity = owner as LoanAggrementActivity
                val oldBinding = activity.binding;
                oldBinding.tvResend.isEnabled = true
                oldBinding.timerText.text = "00:00 sec"
            }

            else -> {
                // Any kind other than 0 to 3 needs an OTPActivity owner.
                val activity = owner as OTPActivity;
                val oldBinding = activity.binding;
                oldBinding.btnResend.isEnabled = true
                oldBinding.timerText.text = "00:00 sec"
            }
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        when (kind) {
            0 -> {
                // Adding 1 rounds the count up: with 2400 ms left the view shows 3, where the
                // other branches would show 2.
                val counter = (millisUntilFinished / 1000) + 1
                val view = owner as ResendView;
                view.countdownText.text = "$counter"
                // Failures while loading or starting the animation are swallowed, so the counter
                // text still updates.
                try {
                    val animation = AnimationUtils.loadAnimation(
                        view.context,
                        R.anim.zoom_out_to_zoom_in
                    )
                    view.countdownText.startAnimation(animation)
                } catch (e: Exception) {}

            }
            1 -> {
                val fragment = owner as AadhaarOtpFragment;
                val oldBinding = fragment.binding;
                // Seconds are not zero-padded: with 5000 ms left the text reads 00:5 sec, and a 90
                // s timer shows values above 59.
                oldBinding!!.timerText.text = "00:" + millisUntilFinished / 1000 + " sec"
            }
            2 -> {
                val activity = owner as ActivityCKYC;
                val oldBinding = activity.binding;
                oldBinding.timerText.text = "00:" + millisUntilFinished / 1000 + " sec"
            }
            3 -> {
                val activity = owner as LoanAggrementActivity;
                val oldBinding = activity.binding;
                oldBinding.timerText.text = "00:" + millisUntilFinished / 1000 + " sec"
            }
            else -> {
                val activity = owner as OTPActivity;
                val oldBinding = activity.binding;
                oldBinding.timerText.text = "00:" + millisUntilFinished / 1000 + " sec"
            }
        }
    }

}
