// Stand-in for androidx.pdf's page editor as R8 left it (pdfpage.PageEditor), used by androidx/room/c_2.kt
// kinds 17/18; not reached by any job. Only the members called.
package pdfpage;

import android.graphics.pdf.models.FormEditRecord;

public class PageEditor {
    public Object applyPageEdit(FormEditRecord record) {
        return kotlin.Unit.INSTANCE;
    }

    public Object applyIndices(int[] indices) {
        return kotlin.Unit.INSTANCE;
    }
}
