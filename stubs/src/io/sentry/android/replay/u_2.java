// Stand-in for an R8-renamed or private library internal that app/pdf/ui/SwitchRunnable names (the
// served libraries do not hold it under this name); only the members SwitchRunnable uses. It does no
// library work.
package io.sentry.android.replay;

import android.graphics.Bitmap;
import java.util.concurrent.atomic.AtomicBoolean;

public class u_2 {
    public Bitmap e0;
    public Object g0;
    public final AtomicBoolean j0 = new AtomicBoolean();
    public final AtomicBoolean h0 = new AtomicBoolean();

    /** Hands the drawn screenshot on (the recorder's callback). */
    public void onScreenshotRecorded(Bitmap bitmap) {
    }
}
