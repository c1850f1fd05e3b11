// Stand-in for k.m0_2, DataStore's SimpleActor message counter holder (private in the library; e = the
// AtomicInteger), read by MultiStateSuspendLambda kind 9; no job reaches it.
package k;

public class m0_2 {
    public Object e = new java.util.concurrent.atomic.AtomicInteger();
}
