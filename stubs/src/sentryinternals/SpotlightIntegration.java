// Stand-in for the private (R8-renamed) members of a Sentry integration that app/pdf/ui/SwitchRunnable
// reads; the served Sentry class keeps them private, so the stand-in lives in its own package with only
// the members used. It does no library work.
package sentryinternals;

import io.sentry.ILogger;
import io.sentry.NoOpLogger;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class SpotlightIntegration {
    public interface EnvelopeWriter {
        void e(Object envelope, OutputStream stream) throws Exception;
    }

    public static class Options {
        public String spotlightConnectionUrl;
        public EnvelopeWriter serializer;
    }

    public Options d;
    public ILogger e = NoOpLogger.getInstance();

    public static HttpURLConnection j(String url) throws IOException {
        return (HttpURLConnection) new URL(url).openConnection();
    }

    public static void g(HttpURLConnection connection) {
        connection.disconnect();
    }
}
