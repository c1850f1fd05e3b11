// Stand-in for a library keyed store (R8 renamed it bundle.BundleStore) read by unnamed/DispatchingAction.kt
// kind 9; not reached by any job. Only the members called.
package bundle;

import java.util.HashMap;
import java.util.Map;

public class BundleStore {
    public final Backing backing = new Backing();

    public static class Backing {
        public final Map<Object, Object> values = new HashMap<>();

        public Object fetch(Object key, Object defaultValue) {
            Object value = values.get(key);
            return value != null ? value : null;
        }
    }
}
