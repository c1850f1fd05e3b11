// Stand-in for a sentry-android-core integration as R8 left it (io.sentry.android.core.l), whose options (d)
// app/dispatch/TaggedDelegate.kt reads; not reached by any job. Only the members called.
package io.sentry.android.core;

import io.sentry.SentryOptions;

public class l {
    public SentryOptions d;
}
