// Stand-in for Material's BottomSheetDialog.EdgeToEdgeCallback (private in material; R8 renamed it
// sheet.InsetsCallback), built by app/dispatch/TaggedDelegate.kt onApplyInsets; not reached by any job. Only the members called.
package sheet;

import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import compat.InsetsState;

public class InsetsCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final View container;
    public final InsetsState insets;
    public Window window;

    public InsetsCallback(View container, InsetsState insets) {
        this.container = container;
        this.insets = insets;
    }

    public void attach(Window window) {
        this.window = window;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
    }
}
