/*
 * Back-press callback with an empty handler, so while enabled it consumes the back press and
 * nothing else happens.
 */
package app.ui.callbacks;

import androidx.activity.OnBackPressedCallback;

public final class BackPressCallback extends OnBackPressedCallback {

    public BackPressCallback(boolean z) {
        super(z);
    }

    @Override
    public final void handleOnBackPressed() {
    }
}
