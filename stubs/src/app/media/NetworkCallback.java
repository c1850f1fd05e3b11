// Stand-in for a measurement network callback as R8 left it (app.media.NetworkCallback), implemented by
// app/cache/network/MultiTypeWrapper.kt; not reached by any job.
package app.media;

import java.util.Map;

public interface NetworkCallback {
    void reportFailure(String url, int status, Throwable error, byte[] body, Map<?, ?> headers);
}
