/*
 * Fragment that hosts one lifecycle callback stored under a fixed tag and passes the host's
 * lifecycle events on to it. Each lifecycle method records a numeric level in the shared state
 * before notifying the callbacks, so a callback added later can be caught up from that level.
 * Activity results for request codes 1 and 2 decide whether a pending error resolution is cleared
 * and the owning client told to go on via handler message 3, or the stored failure is reported
 * back to the client. Pending resolutions are saved as one sub-bundle per callback tag.
 */
package app.lifecycle;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import os.MainHandler;
import host.LifecycleState;
import common.ParcelableTyped;
import common.ServiceAvailability;
import runner.LifecycleRunnable;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicReference;

public final class LifecycleFragment extends Fragment implements LifecycleHost {
    /**
     * Static and weakly keyed, so an entry disappears once its key is no longer strongly reachable
     * elsewhere.
     */
    public static final WeakHashMap instances = new WeakHashMap<>();
    /**
     * Shared state: the callbacks map keyed by tag and the current lifecycle level.
     */
    public final LifecycleState state = new LifecycleState();

    @Override
    public final LifecycleCallback getCallback() {
        // Class.cast passes null through, so this returns null when no callback has been added
        // yet.
        return LifecycleCallback.class.cast(((Map) this.state.callbacks).get("ConnectionlessLifecycleHelper"));
    }

    @Override
    public final void addCallback(LifecycleCallback callback) {
        LifecycleState lifecycleState = this.state;
        Map callbacks = (Map) lifecycleState.callbacks;
        String callbackKey = "ConnectionlessLifecycleHelper";

        // Only one callback per tag; a second add fails instead of replacing the first.
        if (callbacks.containsKey("ConnectionlessLifecycleHelper")) {
            StringBuilder sb = new StringBuilder(callbackKey.length() + 59);
            sb.append("LifecycleCallback with tag ");
            sb.append(callbackKey);
            sb.append(" already added to this fragment.");
            throw new IllegalArgumentException(sb.toString());
        }
        callbacks.put(callbackKey, callback);
        // Level 0 means onCreate has not run yet, and its loop will notify the callback then;
        // otherwise the callback is caught up by a runnable posted to the main looper rather than
        // called inline.
        if (lifecycleState.level > 0) {
            Looper looper = Looper.getMainLooper();
            new MainHandler(looper, 4).post(new LifecycleRunnable(lifecycleState, callback, 17, false));
        }
    }

    @Override
    public final void dump(String str, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] strArr) {
        super.dump(str, fileDescriptor, printWriter, strArr);
        for (LifecycleCallback lifecycleCallback : (Collection<LifecycleCallback>) ((Map) this.state.callbacks).values()) {
            lifecycleCallback.getClass();
        }
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        for (LifecycleCallback lifecycleCallback : (Collection<LifecycleCallback>) ((Map) this.state.callbacks).values()) {
            AtomicReference atomicReference = lifecycleCallback.resolution;
            ApiClient googleApiClient = lifecycleCallback.apiClient;
            AtomicReference atomicReference2 = lifecycleCallback.resolution;
            ResolutionInfo resolutionResult = (ResolutionInfo) atomicReference.get();
            // Request code 1: result code -1 clears the resolution and sends message 3, 0 reports
            // a failure, and any other code falls to the report at the end. Request code 2
            // rechecks availability first; any other request code also reaches the final report.
            if (i != 1) {
                if (i == 2) {
                    int isGooglePlayServicesAvailable = lifecycleCallback.availability.checkAvailability(lifecycleCallback.getContext(), ServiceAvailability.MIN_VERSION);
                    // Available again: drop the stored resolution and tell the client to continue.
                    if (isGooglePlayServicesAvailable == 0) {
                        atomicReference2.set(null);
                        googleApiClient.handler.sendMessage(googleApiClient.handler.obtainMessage(3));
                        continue;
                    } else if (resolutionResult == null) {
                        continue;
                    } else if (resolutionResult.result.errorCode == 18 && isGooglePlayServicesAvailable == 18) {
                        continue;
                    }
                }
            } else if (i2 == -1) {
                atomicReference2.set(null);
                googleApiClient.handler.sendMessage(googleApiClient.handler.obtainMessage(3));
                continue;
            } else if (i2 == 0) {
                if (resolutionResult != null) {
                    int intProperty = 13;
                    if (intent != null) {
                        // The extra may carry a more specific error code; with no intent or no
                        // extra the code stays 13, so a cancel with extra 8 reports code 8 along
                        // with the stored result's text.
                        intProperty = intent.getIntExtra("<<ResolutionFailureErrorDetail>>", 13);
                    }
                    ParcelableTyped connectionResult = new ParcelableTyped(intProperty, null, resolutionResult.result.toString());
                    int clientId = resolutionResult.clientId;
                    // Clearing before reportError means a later result for the same callback finds
                    // nothing left to report.
                    atomicReference2.set(null);
                    googleApiClient.reportError(connectionResult, clientId);
                }
                continue;
            }
            // Reached for request code 1 with an unexpected result code, for request code 2 with a
            // still failing check, and for any other request code.
            if (resolutionResult != null) {
                ParcelableTyped connectionResult = resolutionResult.result;
                int clientId = resolutionResult.clientId;
                atomicReference2.set(null);
                googleApiClient.reportError(connectionResult, clientId);
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LifecycleState lifecycleState = this.state;
        // Levels set in this class: 1 created, 2 started, 3 resumed, 4 stopped, 5 destroyed.
        lifecycleState.level = 1;
        lifecycleState.savedState = bundle;
        for (Map.Entry<String, LifecycleCallback> entry : (Set<Map.Entry<String, LifecycleCallback>>) ((Map) lifecycleState.callbacks).entrySet()) {
            LifecycleCallback callback = entry.getValue();
            // Each callback restores from its own sub-bundle saved under its tag; on a fresh start
            // it gets null.
            callback.onCreate(bundle != null ? bundle.getBundle(entry.getKey()) : null);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        LifecycleState lifecycleState = this.state;
        lifecycleState.level = 5;
        for (LifecycleCallback lifecycleCallback : (Collection<LifecycleCallback>) ((Map) lifecycleState.callbacks).values()) {
            lifecycleCallback.getClass();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        LifecycleState lifecycleState = this.state;
        lifecycleState.level = 3;
        for (LifecycleCallback lifecycleCallback : (Collection<LifecycleCallback>) ((Map) lifecycleState.callbacks).values()) {
            lifecycleCallback.start();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        LifecycleState lifecycleState = this.state;
        // With no bundle there is nowhere to save, so pending resolutions are not persisted.
        if (bundle == null) {
            lifecycleState.getClass();
            return;
        }
        for (Map.Entry<String, LifecycleCallback> entry : (Set<Map.Entry<String, LifecycleCallback>>) ((Map) lifecycleState.callbacks).entrySet()) {
            // Every callback gets a bundle, empty when nothing is pending, so its key is present
            // on restore.
            Bundle bundle2 = new Bundle();
            LifecycleCallback callback = entry.getValue();
            ResolutionInfo resolutionResult = (ResolutionInfo) callback.resolution.get();
            if (resolutionResult != null) {
                ParcelableTyped connectionResult = resolutionResult.result;
                bundle2.putBoolean("resolving_error", true);
                bundle2.putInt("failed_client_id", resolutionResult.clientId);
                bundle2.putInt("failed_status", connectionResult.errorCode);
                bundle2.putParcelable("failed_resolution", connectionResult.resolution);
            }
            String key = entry.getKey();
            bundle.putBundle(key, bundle2);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        LifecycleState lifecycleState = this.state;
        lifecycleState.level = 2;
        for (LifecycleCallback lifecycleCallback : (Collection<LifecycleCallback>) ((Map) lifecycleState.callbacks).values()) {
            // started is set here and not in onResume, which also calls start().
            lifecycleCallback.started = true;
            lifecycleCallback.start();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        LifecycleState lifecycleState = this.state;
        lifecycleState.level = 4;
        for (LifecycleCallback lifecycleCallback : (Collection<LifecycleCallback>) ((Map) lifecycleState.callbacks).values()) {
            lifecycleCallback.stop();
        }
    }
}
