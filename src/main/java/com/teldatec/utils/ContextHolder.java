package com.teldatec.utils;

import android.content.Context;

import java.lang.ref.WeakReference;

import lazy.LazyValue2;
import lazy.LazyValues;

import unnamed.DispatchingAction;

public final class ContextHolder {

    public static volatile ContextHolder instance;
    public static final AppMessenger LOCK = new AppMessenger();
    public final WeakReference contextRef;
    public final LazyValue2 lazyHolder;

    public ContextHolder(Context context) {
        // Keeps only the application context, and only weakly, so this holder never keeps an
        // activity alive.
        this.contextRef = new WeakReference<>(context.getApplicationContext());
        // The action runs only when the lazy value is first read, not at construction.
        this.lazyHolder = LazyValues.of(new DispatchingAction(5, this));
    }

}
