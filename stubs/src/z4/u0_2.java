// Stand-in for z4.u0_2, androidx.pdf's R8-merged flow collector of PdfView (kind picks the view update), made by
// MultiStateSuspendLambda kinds 20-22; no job reaches them. It keeps the view and kind only.
package z4;

import androidx.pdf.view.PdfView;
import kotlin.coroutines.Continuation;

public class u0_2 implements sd.i_2 {
    public final PdfView view;
    public final int kind;

    public u0_2(PdfView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public Object emit(Object value, Continuation<?> continuation) {
        return kotlin.Unit.INSTANCE;
    }
}
