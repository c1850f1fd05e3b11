/*
 * Groups three timers taken from a configuration object and relays calls of a to a list of
 * listeners. The constructor copies the enabled flag and retry count, obtains each timer by
 * calling g on the config's b, c and d fields, hands each timer to the scheduler's e method and
 * only then registers this object with each timer through a. Listeners are notified in the order
 * they were added; b ignores both of its lists.
 */
package app.pipeline;

import java.util.ArrayList;
import java.util.List;

import d7.p_2;
import e7.b_2;
import app.pipeline.c_2;
import z6.a_2;
import z6.i_2;

public final class TaskGroup implements c_2, a_2 {
    /**
     * Raw list whose entries are cast to a_2 when notified; duplicates are kept, so a listener
     * added twice is notified twice.
     */
    public final ArrayList listeners = new ArrayList();
    public final boolean enabled;
    public final int retryCount;
    public final i_2 primaryTimer;
    public final i_2 secondaryTimer;
    public final i_2 tertiaryTimer;

    public TaskGroup(final b_2 scheduler, final p_2 config) {
        enabled = config.e;
        retryCount = config.a;
        primaryTimer = config.b.g();
        secondaryTimer = config.c.g();
        tertiaryTimer = config.d.g();
        // All three timers go to the scheduler before this object subscribes to any of them, in
        // primary, secondary, tertiary order.
        scheduler.e(primaryTimer);
        scheduler.e(secondaryTimer);
        scheduler.e(tertiaryTimer);
        primaryTimer.a(this);
        secondaryTimer.a(this);
        tertiaryTimer.a(this);
    }

    public void addListener(final a_2 taskStep) {
        listeners.add(taskStep);
    }

    /**
     * Takes no action on either the completed or the pending list.
     */
    @Override
    public final void b(final List completedSteps, final List pendingSteps) {
    }

    // Forwards the change to every registered listener.
    @Override
    public final void a() {
        int i = 0;

        while (true) {
            ArrayList steps = listeners;
            // Size is re-read on every pass and no iterator is used, so a listener added during
            // notification is also reached in the same pass.
            if (i >= steps.size()) {
                return;
            }

            ((a_2) steps.get(i)).a();

            ++i;
        }
    }
}
