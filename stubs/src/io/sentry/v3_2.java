// Stand-in for Sentry's fire-and-forget sender factory as R8 left it (io.sentry.v3_2: create is s, the path
// check D), implemented by app/dispatch/TaggedDelegate.kt; not reached by any job. Only the members called.
package io.sentry;

public interface v3_2 {
    u3_2 s(IScopes scopes, SentryOptions options);

    static boolean D(ILogger logger, String path) {
        return path != null && !path.isEmpty();
    }
}
