// Stand-in for the insets-listener shape R8 merged into app/dispatch/TaggedDelegate.kt (compat.InsetsListener); not reached by any job. Only the members called.
package compat;

import android.view.View;

public interface InsetsListener {
    InsetsState onApplyInsets(View view, InsetsState insets);
}
