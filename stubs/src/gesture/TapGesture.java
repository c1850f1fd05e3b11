// Stand-in for androidx.pdf's tap gesture event as R8 left it, read by app/dispatch/TaggedDelegate.kt onGesture; not reached by any job. Only the members called.
package gesture;

public class TapGesture extends GestureEvent {
}
