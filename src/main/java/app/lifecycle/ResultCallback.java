/*
 * Callback for a pending result that acts in one of two ways chosen by kind. Kind 0 removes the
 * finished pending result from a map held by its owner. Kind 1 completes a completion source: on a
 * non-positive status code it consumes the pending result under its lock and completes the source
 * with null, otherwise it fails the source with an exception built from the status.
 */
package app.lifecycle;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import app.media.MediaBuffer;
import api.ApiResult;
import tasks.CompletionSource;
import parcel.creators.Checks;
import pending.Waitable;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class ResultCallback {
    public final int kind;
    public final Object target;
    public final Waitable result;

    public ResultCallback(io.sentry.internal.debugmeta.c_2 owner, BasePendingResult basePendingResult) {
        this.kind = 0;
        this.target = owner;
        this.result = basePendingResult;
    }

    public final void onResult(Status status) {
        switch (this.kind) {
            case 0:
                ((Map)((io.sentry.internal.debugmeta.c_2) this.target).e_2).remove((BasePendingResult) this.result);
                break;
    
            default:
        		// Status codes of 0 or below take the success path; any positive code becomes an
        		// exception on the source.
        		if (status.d <= 0) {
        		    Waitable pendingResult = (BasePendingResult) this.result;
        		    TimeUnit unit = TimeUnit.MILLISECONDS;
        		    boolean z = !((BasePendingResult) pendingResult).f0;
            		Checks.checkState(z, "Result has already been consumed.");
                    try {
                        // A zero-millisecond wait only checks whether the result is already set;
                        // if it is not, or the thread is interrupted, the pending result is given
                        // a status instead.
                        if (!((BasePendingResult) pendingResult).w.await(0L, unit)) {
                            ((BasePendingResult) pendingResult).c0(Status.Z);
                        }
                    } catch (InterruptedException e) {
                        ((BasePendingResult) pendingResult).c0(Status.X);
                    }

            		z = ((BasePendingResult) pendingResult).d0();
            		Checks.checkState(z, "Result is not ready.");
                    ApiResult value;
                    // The consumed flag and readiness are checked again under the lock, then the
                    // result is taken and the flag set, so it can be consumed only once.
                    synchronized (((BasePendingResult) pendingResult).v) {
                        z = ((BasePendingResult) pendingResult).f0;
                        Checks.checkState(z ^ true, "Result has already been consumed.");
                        z = ((BasePendingResult) pendingResult).d0();
                        Checks.checkState(z, "Result is not ready.");
                        value = ((BasePendingResult) pendingResult).Z;
                        ((BasePendingResult) pendingResult).Z = null;
                        ((BasePendingResult) pendingResult).f0 = true;
                    }

                    if (((BasePendingResult) pendingResult).Y.getAndSet(null) != null) {
                        throw new ClassCastException();
                    } else {
                        Checks.checkNotNull(value);
                        ((CompletionSource) this.target).setResult(null);
                    }
        		} else {
        		    ((CompletionSource) this.target).setException(Checks.toApiException(status));
        		}
        }
    }

    /**
     * Kind 1: the completion source receives the outcome of pendingTask.
     */
    public ResultCallback(Waitable pendingTask, CompletionSource taskCompletionSource, MediaBuffer mediaBuffer) {
        this.kind = 1;
        this.result = pendingTask;
        this.target = taskCompletionSource;
    }
}
