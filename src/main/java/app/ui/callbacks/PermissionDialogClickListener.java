/*
 * Handles dialog button clicks on the permission screen, choosing the behaviour by kind; the
 * button index passed to onClick is not used.
 */
package app.ui.callbacks;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.teldatec.ui.PermissionActivity;

public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final PermissionActivity activity;

    public PermissionDialogClickListener(PermissionActivity permissionActivity, int i) {
        this.kind = i;
        this.activity = permissionActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        PermissionActivity permissionActivity = this.activity;
        switch (this.kind) {
            case 0:
                int i2 = PermissionActivity.DEFAULT_INT;
                // Kind 0 opens the system settings page for this app, addressed by a package: URI
                // built from the running package name.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.parse("package:" + permissionActivity.getPackageName()));
                permissionActivity.startActivity(intent);
                break;
            case 1:
                int i3 = PermissionActivity.DEFAULT_INT;
                // Kind 1 continues the activity's own permission sequence.
                permissionActivity.requestNextPermission();
                break;
            default:
                int i4 = PermissionActivity.DEFAULT_INT;
                // Any other kind shows a short toast; 0 is Toast.LENGTH_SHORT.
                Toast.makeText(permissionActivity, "Permission is required!", 0).show();
                break;
        }
    }
}
