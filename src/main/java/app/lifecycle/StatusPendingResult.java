/*
 * Pending result bound to a GoogleApiClient whose failed result is the failing Status itself, so
 * callers receive that status directly.
 */
package app.lifecycle;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;

public final class StatusPendingResult extends BasePendingResult {
    @Override
    public final Result createFailedResult(Status status) {
        return status;
    }

    public StatusPendingResult(GoogleApiClient googleApi) {
        super(googleApi);
    }
}
