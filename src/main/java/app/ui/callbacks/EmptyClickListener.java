/*
 * Click listener whose two branches, picked by kind, each read a static field of a screen class
 * and then return.
 */
package app.ui.callbacks;

import android.view.View;

import com.teldatec.ui.ActivityLegal;
import com.teldatec.ui.ActivityVerifyBank;

public final class EmptyClickListener implements View.OnClickListener {
    /**
     * 0 selects the ActivityLegal branch; any other value selects the ActivityVerifyBank branch.
     */
    public final int kind;

    public EmptyClickListener(int i) {
        this.kind = i;
    }

    // Intentionally performs no action.
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                int i = ActivityLegal.INITIAL_STATE;
                return;
            default:
                int i2 = ActivityVerifyBank.INITIAL_STATE;
                return;
        }
    }
}
