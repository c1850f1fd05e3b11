// Stand-in for o6.a_2, the constraint listener BaseConstraintController.track registers (private in work-runtime):
// a(state) takes the latest state. Made by MultiStateSuspendLambda kind 10; no job reaches it.
package o6;

import kotlinx.coroutines.channels.ProducerScope;

public class a_2 {
    public final b_2 controller;
    public final ProducerScope<?> flow;
    public Object state;

    public a_2(b_2 controller, ProducerScope<?> flow) {
        this.controller = controller;
        this.flow = flow;
    }

    public void a(Object state) {
        this.state = state;
    }
}
