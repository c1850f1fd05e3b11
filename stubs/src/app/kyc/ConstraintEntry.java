// Stand-in for a ConstraintLayout internal as R8 left it (ConstraintSet's per-view constraint, whose
// members are package-private or named otherwise in the served library), used by loadLayoutState in
// app/kyc/KycStepHandler.kt; not reached by any job. The parts keep no attributes.
package app.kyc;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;

public class ConstraintEntry {
    public static class Part {
        public void fillFromAttributes(Context context, AttributeSet attrs) {
        }
    }

    public static class Layout extends Part {
        public boolean isGuideline;
        public int helperType;
    }

    public int viewId;
    public final Layout layout = new Layout();
    public final Part motion = new Part();
    public final Part propertySet = new Part();
    public final Part transform = new Part();
    public final HashMap<String, Object> customAttributes = new HashMap<>();
}
