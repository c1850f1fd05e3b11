// Stand-in for an R8-renamed sentry-android-core internal (io.sentry.android.core.internal.util.e, its
// holder c and reader a()), which DispatchCallable kind 4 calls; no job reaches it. It reads nothing.
package io.sentry.android.core.internal.util;

import java.util.ArrayList;
import java.util.List;

public final class e {
    public static final e c = new e();

    public List<Object> a() {
        return new ArrayList<>();
    }
}
