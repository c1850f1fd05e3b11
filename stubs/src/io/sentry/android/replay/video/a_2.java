// Stand-in for sentry-android-replay's muxer config as R8 left it (the served class is Kotlin-internal):
// lambdas/MultiCaseLambda.kt case 3 reads its width (b), height (c), frame rate (d) and bit rate (e).
// Not reached by any job.
package io.sentry.android.replay.video;

public class a_2 {
    public int b;
    public int c;
    public float d;
    public int e;
}
