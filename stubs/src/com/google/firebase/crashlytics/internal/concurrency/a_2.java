// Stand-in for an R8-merged lambda that sits in Crashlytics' package (not in the served
// firebase-crashlytics). app/events/DispatchTask.kt kind 6 passes kind 12 as the cursor function of
// persistence.ServiceRequest.tryWithCursor (DataTransport's client-metrics read), not reached by any job. The stand-in
// reads no rows and answers empty client metrics.
package com.google.firebase.crashlytics.internal.concurrency;

import android.database.Cursor;

import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;

import persistence.ServiceRequest;

public final class a_2 implements ServiceRequest.Function<Cursor, Object> {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public a_2(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public Object apply(Cursor cursor) {
        return ClientMetrics.newBuilder().build();
    }
}
