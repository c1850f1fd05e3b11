package com.teldatec.utils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Returns a value chosen by the selector fixed at construction. Selector 0 gives the Frida check
 * result, 1 gives the local host address, and 3 gives a new empty list. Selector 4 returns
 * whatever that library call yields. Selector 2, and any other value, returns null.
 */
public final class DispatchCallable implements Callable {
    public final int selector;

    public DispatchCallable(int i) {
        this.selector = i;
    }

    @Override
    public final Object call() throws UnknownHostException {
        switch (this.selector) {
            case 0:
                return AntiFridaUtil.isFridaDetected();
            case 1:
                // This is the only branch that can throw; UnknownHostException reaches the caller
                // of call().
                return InetAddress.getLocalHost();
            case 2:
                return null;
            case 3:
                return new ArrayList();
            case 4:
                return io.sentry.android.core.internal.util.e.c.a();
            default:
                return null;
        }
    }
}
