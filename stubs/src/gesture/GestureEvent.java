// Stand-in for androidx.pdf's toolbox gesture events as R8 left them (gesture.GestureEvent), read by
// app/dispatch/TaggedDelegate.kt onGesture; not reached by any job. Only the members called.
package gesture;

public class GestureEvent {
}
