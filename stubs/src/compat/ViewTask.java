// Stand-in for androidx.core's SoftwareKeyboardControllerCompat API-30 impl as R8 left it (compat.ViewTask),
// built by app/dispatch/TaggedDelegate.kt kind 7 (the View constructor the screens use); it only holds the view.
package compat;

import android.view.View;

public class ViewTask {
    public final int kind;
    public View view;

    public ViewTask(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }
}
