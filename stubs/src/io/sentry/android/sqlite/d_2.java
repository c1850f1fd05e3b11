// Stand-in for io.sentry:sentry-android-sqlite (not served here): the cursor wrapper whose delegate
// lambdas/MultiCaseLambda.kt (case 4) counts. Only that field.
package io.sentry.android.sqlite;

import android.database.CrossProcessCursor;

public final class d_2 {
    public final CrossProcessCursor d;

    public d_2(CrossProcessCursor d) {
        this.d = d;
    }
}
