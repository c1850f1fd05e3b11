// Stand-in for Material's text-field clear-text end-icon delegate (package-private in material; R8 renamed
// it ma.e), read by com/teldatec/utils/ClickActionHandler.kt kind 4; not reached by any job.
// Only the members called: the edited field (i) and the icon-state refresh (p).
package ma;

import android.widget.EditText;

public class e {
    public EditText i;

    public void p() {
    }
}
