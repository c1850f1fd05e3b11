// Stand-in for a library context holder (R8 renamed it) read by app/kyc/KycStepHandler.kt (kind 2); not reached by any job.
package contexts;

import android.content.Context;

public class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
