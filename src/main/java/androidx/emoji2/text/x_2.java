package androidx.emoji2.text;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The app's R8-merged view binding of fragment_pan_verification (root, btnVerifyPan, cbAgreeTerms,
 * etPanNumber) and fragment_selfie (root, btnContinue, cbConsent, tvInstruction): d = root,
 * e = button, i = check box, v = text view (hand-written: the build has no view-binding generator).
 */
public final class x_2 implements ViewBinding {
    public final ViewGroup d;
    public final Button e;
    public final CheckBox i;
    public final TextView v;

    public x_2(ViewGroup d, Button e, CheckBox i, TextView v) {
        this.d = d;
        this.e = e;
        this.i = i;
        this.v = v;
    }

    @Override
    @NonNull
    public View getRoot() {
        return d;
    }
}
