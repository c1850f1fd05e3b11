// Stand-in for a window-insets value R8 renamed (compat.InsetsState), passed through app/dispatch/TaggedDelegate.kt; not reached by any job. Only the members called.
package compat;

public class InsetsState {
}
