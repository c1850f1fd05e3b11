// Stand-in for an R8-renamed or private library internal that io/sentry/internal/debugmeta/TaggedWrapper names
// (no served library holds it under this name); only the members TaggedWrapper uses. It does no library work.
package messaging;

import android.os.Bundle;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class RpcContinuations {
    public static final Continuation<Bundle, Task<Bundle>> continuation = task -> task;
}
