// Stand-in for the click interface R8 merged into listeners/MultiPurposeWrapper.kt (ui.FieldInputFilter: a view
// command that answers whether it handled the view, as Material's bottom-sheet accessibility actions do);
// not reached by any job.
package ui;

import android.view.View;

public interface FieldInputFilter {
    boolean onClick(View view);
}
