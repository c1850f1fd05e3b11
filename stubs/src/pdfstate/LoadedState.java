// Stand-in for androidx.pdf's document-loaded UI state as R8 left it (pdfstate.LoadedState), checked by
// app/dispatch/TaggedDelegate.kt onGesture; not reached by any job. Only the members called.
package pdfstate;

public class LoadedState {
}
