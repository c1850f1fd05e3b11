// Stand-in for DataStore's active-files registry as R8 left it, used by unnamed/DispatchingAction.kt kind 11;
// not reached by any job. Only the members called.
package files;

import java.util.HashSet;
import java.util.Set;

public final class FileRegistry {
    public static final Object lock = new Object();
    public static final Set<String> activeFiles = new HashSet<>();
}
