// Stand-in for an R8-renamed or private library internal that app/pdf/ui/SwitchRunnable names (the
// served libraries do not hold it under this name); only the members SwitchRunnable uses. It does no
// library work.
package io.sentry.android.replay;

import android.graphics.Canvas;

public class s_2 {
    public final int kind;
    public final u_2 recorder;
    public final Canvas canvas;

    public s_2(int kind, u_2 recorder, Canvas canvas) {
        this.kind = kind;
        this.recorder = recorder;
        this.canvas = canvas;
    }
}
