/*
 * Chrome client for the WebViewVkyc screen that answers web page requests for geolocation and for
 * other protected resources. Each request is first stored on the activity as pending; if the
 * needed Android permissions are already held it is answered at once, otherwise one of the
 * activity's launchers is started and the request is left unanswered here.
 */
package app.ui.callbacks;

import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;

import com.teldatec.ui.WebViewVkyc;

import java.util.Iterator;
import java.util.List;

public final class WebVkycChromeClient extends WebChromeClient {
    public final WebViewVkyc vkyc;

    public WebVkycChromeClient(final WebViewVkyc vkyc) {
        this.vkyc = vkyc;
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(final String str, final GeolocationPermissions.Callback geolocationPermissionsCallback) {
        WebViewVkyc activity = this.vkyc;
        activity.setPendingUrl(str);
        activity.setPendingGeolocationCallback(geolocationPermissionsCallback);
        // 0 is PackageManager.PERMISSION_GRANTED; with coarse location held the origin is allowed,
        // and the false third argument means the choice is not retained.
        if (androidx.core.content.ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
            if (geolocationPermissionsCallback != null) {
                geolocationPermissionsCallback.invoke(str, true, false);
            }

        } else {
            // When not granted, the callback stays pending on the activity and only the permission
            // launcher is started.
            this.vkyc.getPermissionLauncher().launch(new String[]{"android.permission.ACCESS_COARSE_LOCATION"});
        }

    }

    @Override
    public final void onPermissionRequest(PermissionRequest request) {
        WebViewVkyc activity = this.vkyc;
        activity.setPendingPermissionRequest(request);
        List permissions = java.util.Arrays.asList(new String[]{"android.permission.CAMERA", "android.permission.ACCESS_COARSE_LOCATION"});
        if (permissions == null || !permissions.isEmpty()) {
            Iterator iterator = permissions.iterator();

            // Ask for both permissions as soon as one of them is missing.
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }

                String permission = (String) iterator.next();
                if (androidx.core.content.ContextCompat.checkSelfPermission(activity, permission) != 0) {
                    // The request is not granted here; it stays pending on the activity while the
                    // file picker launcher receives both permission names.
                    this.vkyc.getFilePickerLauncher().launch(new String[]{"android.permission.CAMERA", "android.permission.ACCESS_COARSE_LOCATION"});
                    return;
                }
            }
        }

        if (request != null) {
            // Reached only when camera and coarse location are both held; every resource the page
            // asked for is then granted as requested.
            request.grant(request.getResources());
        }

    }
}
