/*
 * Keeps one process-wide holder that owns a weak reference to the application context and a lazily
 * computed value. The constructor stores the application context taken from whatever context it is
 * given, so the holder never keeps an activity alive. The lazy value is not computed until it is
 * first read, at which point DispatchingAction runs with selector 5 and this holder.
 */
package com.teldatec.utils;

import android.content.Context;

import java.lang.ref.WeakReference;

import kotlin.Lazy;
import kotlin.LazyKt;

import unnamed.DispatchingAction;

public final class ContextHolder {

    public static volatile ContextHolder instance;
    public static final AppMessenger LOCK = AppMessenger.INSTANCE;
    public final WeakReference<Context> contextRef;
    public final Lazy lazyHolder;

    public ContextHolder(Context context) {
        // Being weak, the reference can read null after the context is collected, so readers must
        // check it.
        this.contextRef = new WeakReference<>(context.getApplicationContext());
        this.lazyHolder = LazyKt.lazy(new DispatchingAction(5, this));
    }

    /** One holder per process, made on first use under LOCK. */
    public static ContextHolder getInstance(Context context) {
        ContextHolder result = instance;
        // After the first call the context argument is ignored; every later caller gets the holder
        // built from the first context.
        if (result == null) {
            synchronized (LOCK) {
                result = instance;
                if (result == null) {
                    result = new ContextHolder(context);
                    instance = result;
                }
            }
        }
        return result;
    }
}
