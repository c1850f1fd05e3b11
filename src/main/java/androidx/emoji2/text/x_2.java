package androidx.emoji2.text;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The app's R8-merged view binding of fragment_pan_verification (root, btnVerifyPan, cbAgreeTerms,
 * etPanNumber) and fragment_selfie (root, btnContinue, cbConsent, tvInstruction): d = root,
 * e = button, i = check box, v = text view (hand-written: the build has no view-binding generator).
 */
public final class x_2 implements ViewBinding {
    public final ViewGroup d;
    public final View e;
    public final View i;
    public final View v;

    public x_2(ViewGroup d, View e, View i, View v) {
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
