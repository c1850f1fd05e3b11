// Stand-in for an R8-renamed or private library internal that io/sentry/internal/debugmeta/TaggedWrapper names
// (no served library holds it under this name); only the members TaggedWrapper uses. It does no library work.
package tokens;

import androidx.work.impl.StartStopToken;
import androidx.work.impl.model.WorkGenerationalId;
import java.util.HashMap;
import java.util.Map;

public class TokenStore {
    public final Map<WorkGenerationalId, StartStopToken> runs = new HashMap<>();

    public StartStopToken tokenFor(WorkGenerationalId id) {
        return runs.get(id);
    }

    public StartStopToken remove(WorkGenerationalId id) {
        return runs.remove(id);
    }
}
