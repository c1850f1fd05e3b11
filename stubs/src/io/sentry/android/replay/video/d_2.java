// Stand-in for sentry-android-replay's video encoder as R8 left it (the served class is Kotlin-internal):
// lambdas/MultiCaseLambda.kt case 3 reads its options (a), muxer config (b) and codec (e). Not reached by any job.
package io.sentry.android.replay.video;

import android.media.MediaCodec;

public class d_2 {
    public Object a;
    public Object b;
    public MediaCodec e;
}
