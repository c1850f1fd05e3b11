// Stand-in for an R8-renamed or private library internal that io/sentry/internal/debugmeta/TaggedWrapper names
// (no served library holds it under this name); only the members TaggedWrapper uses. It does no library work.
package io.sentry;

import java.util.concurrent.ThreadFactory;

public final class h0_2 implements ThreadFactory {
    public h0_2(int kind) {
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable);
    }
}
