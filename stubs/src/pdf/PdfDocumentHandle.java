// Stand-in for androidx.pdf's document handle as R8 left it (pdf.PdfDocumentHandle), used by
// androidx/room/c_2.kt kinds 8/9; not reached by any job. Only the members called.
package pdf;

import android.graphics.pdf.models.FormEditRecord;

public class PdfDocumentHandle {
    public Object applyFormEdit(int page, FormEditRecord record) {
        return kotlin.Unit.INSTANCE;
    }

    public void updatePage(int page) {
    }
}
