// Stand-in for androidx.pdf's match-count event as R8 left it, read by app/dispatch/TaggedDelegate.kt onGesture; not reached by any job. Only the members called.
package gesture;

public class CountedGesture extends GestureEvent {
    public int count;
}
