// Stand-in for kotlinx.coroutines' internal reusable cancellable continuation that pd.z_2.n returns (the channel
// receive of MultiStateSuspendLambda kind 9). It keeps the value handed to it and forwards resumes.
package pd;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class CancellableWaiter {
    private final Continuation<Object> delegate;
    private Object value = IntrinsicsKt.getCOROUTINE_SUSPENDED();

    public CancellableWaiter(Continuation<Object> delegate) {
        this.delegate = delegate;
    }

    public void b(Object segment, int slot) {
    }

    public void f(Object element, Object onCancellation) {
        value = element;
    }

    public void resumeWith(Object result) {
        delegate.resumeWith(result);
    }

    public void z() {
    }

    public Object r() {
        return value;
    }
}
