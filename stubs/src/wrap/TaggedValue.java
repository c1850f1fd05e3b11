// Stand-in for androidx.core's SoftwareKeyboardControllerCompat pre-API-30 impl as R8 left it
// (wrap.TaggedValue), built by app/dispatch/TaggedDelegate.kt kind 7 below API 30; it only holds the view.
package wrap;

import android.view.View;

public class TaggedValue {
    public final int kind;
    public final View view;

    public TaggedValue(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }
}
