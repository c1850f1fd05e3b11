package app.lifecycle;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import api.ApiResult;
import api.ClientHandle;

public final class StatusPendingResult extends BasePendingResult {
    @Override
    public final ApiResult b0(Status status) {
        // The Status itself is the result, so status and result are one object.
        return status;
    }

    public StatusPendingResult(ClientHandle googleApi) {
        super(googleApi);
    }
}
