/*
 * Handles the two buttons of an UpdateDialogFragment: kind 0 runs the fragment's primary listener,
 * any other kind runs the secondary one, and both branches then dismiss the dialog.
 */
package app.ui.callbacks;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final UpdateDialogFragment dialog;

    public DialogButtonClickListener(UpdateDialogFragment updateDialogFragment, int i) {
        this.kind = i;
        this.dialog = updateDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        UpdateDialogFragment updateDialogFragment = this.dialog;
        // A null listener is skipped but the dialog is still dismissed, so every click closes it
        // whether or not an action was set.
        switch (i) {
            case 0:
                Function0 splashFinishAction = updateDialogFragment.getPrimaryListener();
                if (splashFinishAction != null) {
                    splashFinishAction.invoke();
                }
                updateDialogFragment.dismiss();
                break;
            default:
                Function0 splashFinishAction2 = updateDialogFragment.getSecondaryListener();
                if (splashFinishAction2 != null) {
                    splashFinishAction2.invoke();
                }
                updateDialogFragment.dismiss();
                break;
        }
    }
}
