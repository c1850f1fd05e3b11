// Stand-in for a one-argument consumer interface R8 merged into app/dispatch/TaggedDelegate.kt (callback.ResultConsumer); not reached by any job. Only the members called.
package callback;

public interface ResultConsumer {
    void accept(Object result);
}
