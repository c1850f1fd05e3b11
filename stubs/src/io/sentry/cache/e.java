// Stand-in for an R8-merged Runnable that sits in Sentry's package io.sentry.cache (not in the served
// sentry jar). app/events/DispatchTask.kt (kind 20, CameraX session update) and
// io/sentry/internal/debugmeta/TaggedWrapper.kt (kind 14, CameraX surface processor) hand it to an
// executor; both are library paths not reached by any job. The stand-in runs no library work.
package io.sentry.cache;

public final class e implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public e(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
    }
}
