// Stand-in for an R8-renamed or private library internal that io/sentry/internal/debugmeta/TaggedWrapper names
// (no served library holds it under this name); only the members TaggedWrapper uses. It does no library work.
package sources;

import android.content.Context;
import android.net.Uri;

public class UriSource {
    public static class State {
        public Object value;
    }

    public final State state = new State();

    public UriSource(Context context) {
    }

    public void open(Uri uri) {
    }
}
