// Stand-in for a measurement network client as R8 left it (app.media.NetworkClient), named by app/cache/network/MultiTypeWrapper.kt; not reached by any job. Only the members called.
package app.media;

import java.util.Map;

public interface NetworkClient {
    void onResponse(String url, int status, Throwable error, byte[] body, Map<?, ?> headers);
}
