package app.ui.callbacks;

import android.view.View;

/**
 * kind 0 runs primaryListener and any other value runs secondaryListener. Both branches then call
 * k(false, false).
 */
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
        switch (i) {
            case 0:
                SplashFinishAction splashFinishAction = updateDialogFragment.primaryListener;
                // A null listener is skipped, and k(false, false) still runs.
                if (splashFinishAction != null) {
                    splashFinishAction.invoke();
                }
                updateDialogFragment.k(false, false);
                break;
            default:
                SplashFinishAction splashFinishAction2 = updateDialogFragment.secondaryListener;
                if (splashFinishAction2 != null) {
                    splashFinishAction2.invoke();
                }
                updateDialogFragment.k(false, false);
                break;
        }
    }
}
