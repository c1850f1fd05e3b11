// Stand-in for a Compose text-input internal (R8 renamed it lambdas.ContextHolder) holding the view whose
// input connection lambdas/MultiCaseLambda.kt case 1 builds; not reached by any job. Only the field read.
package lambdas;

import android.view.View;

public class ContextHolder {
    public View view;
}
