// Stand-in for appcompat's AlertController.RecycleListView (nested in the package-private AlertController),
// the list view listeners/MultiPurposeWrapper.kt kind 5 inflates. not reached by any job. Only the members called.
package dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class RecycleListView extends ListView {
    public RecycleListView(Context context) {
        super(context);
    }

    public RecycleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
