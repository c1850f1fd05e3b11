// Stand-in for androidx.pdf's ToolBoxView as R8 left it: the edit-button handler of
// com/teldatec/utils/ClickActionHandler.kt (else kind) reads its edit click listener (i), document (e),
// annotation intent (a) and fallback (b), which are private in the served androidx.pdf. Not reached by any job.
package pdfview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class ToolBoxView extends View {
    public View.OnClickListener i;
    public Object e;

    public ToolBoxView(Context context) {
        super(context);
    }

    public Intent a(Uri uri) {
        return new Intent("android.intent.action.ANNOTATE").setDataAndType(uri, "application/pdf");
    }

    public void b() {
        setVisibility(View.GONE);
    }
}
