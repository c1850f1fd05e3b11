// Stand-in for a ConstraintLayout internal as R8 left it (a constraint set read from XML; the served
// ConstraintSet keeps these members private), used by loadLayoutState in app/kyc/KycStepHandler.kt; not reached by any job.
package app.kyc;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;

public class ParsedConstraintSet {
    public final HashMap<Integer, ConstraintEntry> constraints = new HashMap<>();

    public static ConstraintEntry createConstraint(Context context, AttributeSet attrs, boolean override) {
        return new ConstraintEntry();
    }
}
