/*
 * Swaps an input field's background as it gains or loses focus, but only on TV devices; on other
 * devices focus changes have no visible effect. kind decides how owner and target are read. For 0,
 * owner is a SavedCardAdapter and target is a SavedCardViewHolder. Otherwise owner is a
 * PaymentFragment and target is the EditText itself.
 */
package app.payment.ui;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.easebuzz.payment.kit.R;

import app.payment.fragment.PaymentFragment;
import app.payment.model.PaymentConstants;

public final class FieldFocusListener implements View.OnFocusChangeListener {

    // 0: CVV field of a saved card row, otherwise an input field of a payment fragment
    public final int kind;

    public final Object owner;
    public final Object target;

    public FieldFocusListener(int index, Object owner, Object target) {
        this.kind = index;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.kind) {
            case 0: {
                // Styles the holder's CVV field rather than the view passed in; SavedCardAdapter
                // attaches this listener to that same field.
                View view2 = (EditText) ((SavedCardViewHolder) this.target).cvvInput;

                final SavedCardAdapter savedCardAdapter = (SavedCardAdapter) this.owner;

                Context context = savedCardAdapter.activity;

                // This saved-card branch asks the session for the device type, while the other
                // branch reads PaymentConstants.deviceType.
                if (savedCardAdapter.paymentSession.getPWEDeviceType().equals("TV")) {

                    if (hasFocus) {
                        view2.setBackground(context.getResources().getDrawable(R.drawable.pwe_android_tv_image_edit_text));
                    } else {
                        view2.setBackground(context.getResources().getDrawable(R.drawable.custom_background_white));
                    }
                }
            }
            break;
            default: {
                final PaymentFragment paymentFragment = (PaymentFragment) this.owner;
                View view1 = (EditText) this.target;
                if (PaymentConstants.deviceType.equals("TV")) {

                    if (hasFocus) {
                        view1.setBackground(paymentFragment.getResources().getDrawable(R.drawable.pwe_android_tv_image_edit_text));
                    } else {
                        view1.setBackground(paymentFragment.getResources().getDrawable(R.drawable.custom_background_white));
                    }
                }
            }
        }
    }
}
