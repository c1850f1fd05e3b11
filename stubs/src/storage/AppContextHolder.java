// Stand-in for Lottie's network-cache context holder as R8 left it (storage.AppContextHolder), named by app/cache/network/MultiTypeWrapper.kt; not reached by any job. Only the members called.
package storage;

import android.content.Context;

public class AppContextHolder {
    public Context context;
}
