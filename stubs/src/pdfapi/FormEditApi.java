// Stand-in for androidx.pdf's framework form-edit helpers as R8 left them (pdfapi.FormEditApi): they build an
// android.graphics.pdf FormEditRecord for androidx/room/c_2.kt kind 8; not reached by any job.
package pdfapi;

import android.graphics.Point;
import android.graphics.pdf.models.FormEditRecord;

public final class FormEditApi {
    public static void checkAvailable() {
    }

    public static FormEditRecord.Builder newBuilder(int type, int page, int widgetIndex) {
        return new FormEditRecord.Builder(type, page, widgetIndex);
    }

    public static void setClickPoint(FormEditRecord.Builder builder, Point point) {
        builder.setClickPoint(point);
    }

    public static void setSelectedIndices(FormEditRecord.Builder builder, int[] indices) {
        builder.setSelectedIndices(indices);
    }

    public static void setText(FormEditRecord.Builder builder, String text) {
        builder.setText(text);
    }
}
