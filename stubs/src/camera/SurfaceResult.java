// Stand-in for an R8-renamed or private library internal that io/sentry/internal/debugmeta/TaggedWrapper names
// (no served library holds it under this name); only the members TaggedWrapper uses. It does no library work.
package camera;

import android.view.Surface;

public class SurfaceResult {
    public final int code;
    public final Surface surface;

    public SurfaceResult(int code, Surface surface) {
        this.code = code;
        this.surface = surface;
    }
}
