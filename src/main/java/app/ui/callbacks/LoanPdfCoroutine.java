/*
 * Coroutine body that opens a loan PDF in PdfActivity from the loan summary screen. invoke builds
 * a fresh copy through create, keeping the same activity, file and kind, and runs invokeSuspend on
 * that copy with Unit. invokeSuspend rethrows a failed result, then starts PdfActivity with the
 * file's absolute path and a title chosen by kind, and returns Unit without suspending.
 */
package app.ui.callbacks;

import android.content.Intent;

import com.teldatec.ui.ActivityLoanSummary;
import com.teldatec.ui.PdfActivity;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LoanPdfCoroutine extends kotlin.jvm.internal.Lambda implements Function2 {
    public final int kind;
    public final File pdfFile;
    public final ActivityLoanSummary activity;

    public LoanPdfCoroutine(ActivityLoanSummary activityLoanSummary, File file, kotlin.coroutines.Continuation continuation, int i) {
        super(2);
        this.kind = i;
        this.activity = activityLoanSummary;
        this.pdfFile = file;
    }

    /**
     * The copy is built with kind 0 or 1, so a nonzero kind such as 5 comes back as 1, which
     * follows the same default branch.
     */
    public final LoanPdfCoroutine create(Object obj, kotlin.coroutines.Continuation continuation) {
        switch (this.kind) {
            case 0:
                return new LoanPdfCoroutine(this.activity, this.pdfFile, continuation, 0);
            default:
                return new LoanPdfCoroutine(this.activity, this.pdfFile, continuation, 1);
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) obj;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj2;
        switch (i) {
            case 0:
                return ((LoanPdfCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((LoanPdfCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    public final Object invokeSuspend(Object obj) {
        int i = this.kind;
        ActivityLoanSummary activityLoanSummary = this.activity;
        File file = this.pdfFile;
        switch (i) {
            case 0:
                Object coroutineSingletons = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
                // throwOnFailure rethrows the exception carried by obj when the previous step
                // failed, so the viewer is only started on success.
                kotlin.ResultKt.throwOnFailure(obj);
                // Kind 0 titles the viewer Key Fact Statement under the letter extra, next to the
                // absolute file path under pdf_path.
                activityLoanSummary.startActivity(new Intent(activityLoanSummary, (Class<?>) PdfActivity.class).putExtra("pdf_path", file.getAbsolutePath()).putExtra("letter", "Key Fact Statement"));
                break;
            default:
                Object coroutineSingletons2 = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
                kotlin.ResultKt.throwOnFailure(obj);
                activityLoanSummary.startActivity(new Intent(activityLoanSummary, (Class<?>) PdfActivity.class).putExtra("pdf_path", file.getAbsolutePath()).putExtra("letter", "Sanction Letter"));
                break;
        }
        return Unit.INSTANCE;
    }
}
