package com.appsflyer.internal;

import java.util.concurrent.Executor;

/**
 * Stand-in for an R8-merged class of small tasks under com.appsflyer.internal (not in the served
 * AppsFlyer SDK). Kinds 6-9 are the runnables the repayment screens post after destroy and after
 * a payment result: the first commit gives them no observable work, so they do nothing. As an
 * Executor (kind 4, the camera renderer) it runs each command at once.
 */
public final class n_2 implements Runnable, Executor {
    private final int kind;

    public n_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
