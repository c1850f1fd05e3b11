// Stand-in for Sentry's directory-sending fire-and-forget task as R8 left it (io.sentry.u3_2), built by
// app/dispatch/TaggedDelegate.kt and app/cache/network/MultiTypeWrapper.kt; not reached by any job. Only the members called.
package io.sentry;

import java.io.File;

public class u3_2 {
    public final ILogger logger;
    public final String path;
    public final IEnvelopeSender sender;
    public final File directory;

    public u3_2(ILogger logger, String path, IEnvelopeSender sender, File directory) {
        this.logger = logger;
        this.path = path;
        this.sender = sender;
        this.directory = directory;
    }
}
