// Stand-in for Material's text-field password-toggle end-icon delegate (package-private in material; R8
// renamed it ma.x_2), read by com/teldatec/utils/ClickActionHandler.kt kind 6; not reached by any job.
// Only the members called: the edited field (f) and the icon-state refresh (p).
package ma;

import android.widget.EditText;

public class x_2 {
    public EditText f;

    public void p() {
    }
}
