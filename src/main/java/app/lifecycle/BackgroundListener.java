/*
 * Forwards each background-state change to the owning client's handler as message code 1 carrying
 * the boolean, so it is handled on that handler's thread.
 */
package app.lifecycle;

import android.os.Handler;

public final class BackgroundListener implements BackgroundStateListener {
    public final ApiClient owner;

    public BackgroundListener(ApiClient googleApiClient) {
        this.owner = googleApiClient;
    }

    @Override
    public final void onBackgroundStateChanged(boolean z) {
        Handler googleApiClientHandler = this.owner.handler;
        googleApiClientHandler.sendMessage(googleApiClientHandler.obtainMessage(1, Boolean.valueOf(z)));
    }
}
