// Stand-in for androidx.pdf's SDK-extension check as R8 left it, called by androidx/room/c_2.kt kind 8;
// not reached by any job. Only the members called.
package compat;

import android.os.Build;
import android.os.ext.SdkExtensions;

public final class SdkExtensionCheck {
    public static boolean isAtLeast(int version) {
        return Build.VERSION.SDK_INT >= 30 && SdkExtensions.getExtensionVersion(Build.VERSION_CODES.S) >= version;
    }
}
