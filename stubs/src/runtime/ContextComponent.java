// Stand-in for a library component bound to a context (R8 renamed it) that app/kyc/KycStepHandler.kt (kind 2) creates; not
// reached by any job.
package runtime;

import android.content.Context;

import inject.Component;

public class ContextComponent {
    public final Context context;
    public final Component component;
    public final ComponentFlag flag;

    public ContextComponent(Context context, Component component, ComponentFlag flag) {
        this.context = context;
        this.component = component;
        this.flag = flag;
    }
}
