package com.teldatec.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.teldatec.ui.ActivityWelcome;

/**
 * Handles clicks for a permission dialog on ActivityWelcome. Mode 0 shows a short toast saying
 * that the permission is required. Any other mode opens the system's app-details settings screen
 * for this package.
 */
public final class PermissionDialogListener implements DialogInterface.OnClickListener {
    public final ActivityWelcome loanActivity;
    public final int mode;

    public PermissionDialogListener(ActivityWelcome loanActivity2, int i) {
        this.mode = i;
        this.loanActivity = loanActivity2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0:
                // 0 is Toast.LENGTH_SHORT.
                Toast.makeText(this.loanActivity, "Permission is required!", 0).show();
                return;
            default:
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Context context = this.loanActivity;
                // Builds a package URI from the running app's own package name; for example, a
                // package named x gives package:x.
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                // The settings screen is started from the activity context, so no new-task flag is
                // needed.
                context.startActivity(intent);
                return;
        }
    }
}
