// Stand-in for appcompat's AlertController.CheckedItemAdapter (R8 renamed it dialog.ChoiceItemAdapter),
// built by listeners/MultiPurposeWrapper.kt kind 5. not reached by any job. Only the members called.
package dialog;

import android.content.Context;
import android.widget.ArrayAdapter;

public class ChoiceItemAdapter extends ArrayAdapter<CharSequence> {
    public ChoiceItemAdapter(Context context, int layout, int textId, CharSequence[] items) {
        super(context, layout, textId, items);
    }
}
