// Stand-in for a resource helper R8 renamed (res.ResourceUtils) that listeners/MultiPurposeWrapper.kt kind 8
// reads a dimension through; not reached by any job. Only the members called.
package res;

import android.content.Context;

public final class ResourceUtils {
    public static float getDimension(Context context, int id) {
        return context.getResources().getDimension(id);
    }
}
