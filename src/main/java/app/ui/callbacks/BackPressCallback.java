package app.ui.callbacks;

import androidx.activity.f0_2;

public final class BackPressCallback extends f0_2 {

    /**
     * z is passed to the superclass unchanged.
     */
    public BackPressCallback(boolean z) {
        super(z);
    }

    /**
     * b() has an empty body, so calling it has no effect.
     */
    @Override
    public final void b() {
    }
}
