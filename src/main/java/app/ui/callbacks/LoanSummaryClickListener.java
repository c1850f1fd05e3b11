/*
 * Starts one of two loan document requests from the loan summary screen: kind 0 calls initiateKFA
 * and any other kind initiateSansionLetter on the screen's LoanSummaryViewModel, each with the
 * auth token and a freshly built request.
 */
package app.ui.callbacks;

import android.view.View;

import com.teldatec.models.LoanSummaryRequest;
import com.teldatec.ui.ActivityLoanSummary;
import com.teldatec.viewmodel.LoanSummaryViewModel;

public final class LoanSummaryClickListener implements View.OnClickListener {
    public final int kind;
    public final ActivityLoanSummary activity;

    public LoanSummaryClickListener(ActivityLoanSummary activityLoanSummary, int i) {
        this.kind = i;
        this.activity = activityLoanSummary;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String str;
        int i = this.kind;
        ActivityLoanSummary activityLoanSummary = this.activity;
        switch (i) {
            case 0:
                int i2 = ActivityLoanSummary.DEFAULT_INDEX;
                LoanSummaryRequest request = activityLoanSummary.buildLoanSummaryRequest();
                // Nothing happens if the request cannot be built or no auth token is held; the
                // token is captured into str by this same check, so the view model receives
                // exactly the value tested here.
                if (request == null || (str = activityLoanSummary.authToken) == null) {
                    return;
                }
                ((LoanSummaryViewModel) activityLoanSummary.getViewModel()).initiateKFA(str, request);
                return;
            default:
                int i3 = ActivityLoanSummary.DEFAULT_INDEX;
                LoanSummaryRequest request2 = activityLoanSummary.buildLoanSummaryRequest();
                if (request2 == null || (str = activityLoanSummary.authToken) == null) {
                    return;
                }
                ((LoanSummaryViewModel) activityLoanSummary.getViewModel()).initiateSansionLetter(str, request2);
                return;
        }
    }
}
