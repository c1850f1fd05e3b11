// Stand-in for an R8-renamed or private library internal that io/sentry/internal/debugmeta/TaggedWrapper names
// (no served library holds it under this name); only the members TaggedWrapper uses. It does no library work.
package messaging;

import android.os.Bundle;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class RpcClient {
    public Task<Bundle> send(Bundle data) {
        return Tasks.forResult(null);
    }
}
