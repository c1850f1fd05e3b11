// Stand-in for Material's BottomSheetDialog as R8 left it (sheet.SheetDialog: its edge-to-edge callback,
// behavior and container are private in material), read by app/dispatch/TaggedDelegate.kt onApplyInsets; not reached by any job. Only the members called.
package sheet;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class SheetDialog extends AppCompatDialog {
    public InsetsCallback insetsCallback;
    public BottomSheetBehavior<View> behavior;
    public View container;

    public SheetDialog(Context context) {
        super(context);
    }
}
