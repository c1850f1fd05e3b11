package com.teldatec.utils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.teldatec.ui.MobileNumberActivity;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Reads the Google advertising id for MultiStateSuspendLambda kind 18 (run on the IO dispatcher); kind 0 is the
 * only kind named. No id (Play services missing, limit set, any failure) gives null.
 */
public final class ActivityTaskLambda implements Function2<Object, Object, Object> {
    public final MobileNumberActivity activity;
    public final int kind;

    public ActivityTaskLambda(MobileNumberActivity activity, Continuation<?> completion, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        try {
            return AdvertisingIdClient.getAdvertisingIdInfo(activity).getId();
        } catch (Exception e) {
            return null;
        }
    }
}
