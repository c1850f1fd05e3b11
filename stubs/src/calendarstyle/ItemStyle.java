// Stand-in for a Material date-picker internal (its package-private calendar item style; R8 renamed it),
// built by kind 20 of app/kyc/KycStepHandler.kt; not reached by any job. Keeps only the style resource id.
package calendarstyle;

import android.content.Context;

public class ItemStyle {
    public final int styleResId;

    private ItemStyle(int styleResId) {
        this.styleResId = styleResId;
    }

    public static ItemStyle create(Context context, int styleResId) {
        return new ItemStyle(styleResId);
    }
}
