/*
 * Runnable that reports network changes to a SecureBaseActivity: kind 0 handles a lost connection,
 * any other kind calls onNetworkRestored.
 */
package app.ui.callbacks;

import com.teldatec.ui.SecureBaseActivity;

public final class SecureBaseRunnable implements Runnable {
    public final int kind;
    public final SecureBaseActivity activity;

    public SecureBaseRunnable(SecureBaseActivity secureBaseActivity, int i) {
        this.kind = i;
        this.activity = secureBaseActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        SecureBaseActivity secureBaseActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = SecureBaseActivity.DEFAULT_FLAGS;
                // Clearing wasConnected before showing the dialog means repeated loss reports show
                // it only once until the flag is set true again.
                if (secureBaseActivity.wasConnected) {
                    secureBaseActivity.wasConnected = false;
                    secureBaseActivity.showNoInternetDialog();
                    break;
                }
                break;
            default:
                int i3 = SecureBaseActivity.DEFAULT_FLAGS;
                secureBaseActivity.onNetworkRestored();
                break;
        }
    }
}
