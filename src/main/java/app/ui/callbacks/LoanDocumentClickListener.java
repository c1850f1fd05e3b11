/*
 * Saves one of a loan's PDF documents to Downloads when clicked. The kind chooses both the
 * position in the loan's document list and a file-name prefix: 0 takes index 0 as KFS, 1 takes
 * index 2 as Loan Agreement, and any other kind takes index 1 as Sanction Letter. The document's
 * encoded PDF text and a name ending in the loan account number are then passed to
 * DocumentUtilsKt.savePdfToDownloads with the activity.
 */
package app.ui.callbacks;

import android.view.View;

import com.teldatec.models.LoanDetailsContent;
import com.teldatec.models.LoanDocument;
import com.teldatec.ui.LoanStatementDetailsActivity;
import com.teldatec.utils.DocumentUtilsKt;

import java.util.List;

public final class LoanDocumentClickListener implements View.OnClickListener {
    public final int kind;

    public final LoanStatementDetailsActivity activity;

    public final LoanDetailsContent content;

    public LoanDocumentClickListener(LoanDetailsContent loanDetailsContent, LoanStatementDetailsActivity loanStatementDetailsActivity, int i) {
        this.kind = i;
        this.content = loanDetailsContent;
        this.activity = loanStatementDetailsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        LoanStatementDetailsActivity loanStatementDetailsActivity = this.activity;
        LoanDetailsContent loanDetailsContent = this.content;
        switch (i) {
            case 0:
                int i2 = LoanStatementDetailsActivity.DEFAULT_STATE;
                List<LoanDocument> loanDocuments = loanDetailsContent.getLoanDocuments();
                String encodedPdf = null;
                // A null list yields no document, but a non-null list without an element at the
                // index read throws IndexOutOfBoundsException, so the list needs at least three
                // entries for every kind to work.
                LoanDocument loanDocument = loanDocuments != null ? loanDocuments.get(0) : null;
                if (loanDocument != null) {
                    encodedPdf = loanDocument.getEncodedPdf();
                }
                // String.valueOf turns a missing PDF into the text "null"; the file name is prefix
                // plus account number, so account 4512 gives KFS_4512.
                DocumentUtilsKt.savePdfToDownloads(loanStatementDetailsActivity, String.valueOf(encodedPdf), "KFS_" + loanDetailsContent.getLoanAccountNumber());
                break;
            case 1:
                int i3 = LoanStatementDetailsActivity.DEFAULT_STATE;
                List<LoanDocument> loanDocuments2 = loanDetailsContent.getLoanDocuments();
                String encodedPdf2 = null;
                // Kind 1 reads index 2, not 1: as this code reads the list, the agreement is
                // third, after the sanction letter at index 1.
                LoanDocument loanDocument2 = loanDocuments2 != null ? loanDocuments2.get(2) : null;
                if (loanDocument2 != null) {
                    encodedPdf2 = loanDocument2.getEncodedPdf();
                }
                DocumentUtilsKt.savePdfToDownloads(loanStatementDetailsActivity, String.valueOf(encodedPdf2), "Loan Agreement_" + loanDetailsContent.getLoanAccountNumber());
                break;
            default:
                int i4 = LoanStatementDetailsActivity.DEFAULT_STATE;
                List<LoanDocument> loanDocuments3 = loanDetailsContent.getLoanDocuments();
                String encodedPdf3 = null;
                LoanDocument loanDocument3 = loanDocuments3 != null ? loanDocuments3.get(1) : null;
                if (loanDocument3 != null) {
                    encodedPdf3 = loanDocument3.getEncodedPdf();
                }
                DocumentUtilsKt.savePdfToDownloads(loanStatementDetailsActivity, String.valueOf(encodedPdf3), "Sanction Letter_" + loanDetailsContent.getLoanAccountNumber());
                break;
        }
    }
}
