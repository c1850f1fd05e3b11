package app.ui.callbacks;

import android.content.Intent;

import com.teldatec.ui.ActivityLoanSummary;
import com.teldatec.ui.PdfActivity;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Opens PdfActivity for pdfFile. kind 0 labels it "Key Fact Statement" and any other value labels
 * it "Sanction Letter".
 */
public final class LoanPdfCoroutine extends yc.i_2 implements Function2 {
    public final int kind;
    public final File pdfFile;
    public final ActivityLoanSummary activity;

    public LoanPdfCoroutine(ActivityLoanSummary activityLoanSummary, File file, wc.a_2 continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.activity = activityLoanSummary;
        this.pdfFile = file;
    }

    @Override
    public final wc.a_2 create(Object obj, wc.a_2 continuation) {
        switch (this.kind) {
            case 0:
                // create keeps the activity and the file. Any non-zero kind becomes 1, for example
                // 5 becomes 1, which still selects the sanction letter.
                return new LoanPdfCoroutine(this.activity, this.pdfFile, continuation, 0);
            default:
                return new LoanPdfCoroutine(this.activity, this.pdfFile, continuation, 1);
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        pd.w_2 coroutineScope = (pd.w_2) obj;
        wc.a_2 continuation = (wc.a_2) obj2;
        switch (i) {
            case 0:
                // Each invoke runs on a fresh instance built by create.
                return ((LoanPdfCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.a);
            default:
                return ((LoanPdfCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.a);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.kind;
        ActivityLoanSummary activityLoanSummary = this.activity;
        File file = this.pdfFile;
        switch (i) {
            case 0:
                xc.a_2 coroutineSingletons = xc.a_2.COROUTINE_SUSPENDED;
                k6.f0_2.J(obj);
                // The path is sent as a plain absolute-path string under "pdf_path".
                activityLoanSummary.startActivity(new Intent(activityLoanSummary, (Class<?>) PdfActivity.class).putExtra("pdf_path", file.getAbsolutePath()).putExtra("letter", "Key Fact Statement"));
                break;
            default:
                xc.a_2 coroutineSingletons2 = xc.a_2.COROUTINE_SUSPENDED;
                k6.f0_2.J(obj);
                activityLoanSummary.startActivity(new Intent(activityLoanSummary, (Class<?>) PdfActivity.class).putExtra("pdf_path", file.getAbsolutePath()).putExtra("letter", "Sanction Letter"));
                break;
        }
        // This body never suspends. It starts the screen in one step and returns Unit.
        return Unit.a;
    }
}
