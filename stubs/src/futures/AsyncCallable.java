// Stand-in for the async-callable interface R8 merged into listeners/MultiPurposeWrapper.kt (futures.AsyncCallable,
// guava's shape without the type parameter); not reached by any job. Only the members called.
package futures;

import com.google.common.util.concurrent.ListenableFuture;

public interface AsyncCallable {
    ListenableFuture<?> call() throws Exception;
}
