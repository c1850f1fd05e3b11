// Stand-in for a library state holder as R8 left it (state.SharedState), built by
// app/cache/network/MultiTypeWrapper.kt kind 27; not reached by any job. Nothing is called on it.
package state;

public class SharedState {
}
