// Stand-in for DataStore's Final state as R8 left it, built by androidx/room/c_2.kt kind 14; not reached by any job. Only the members called.
package datastore;

public class FinalState {
    public final Throwable finalException;

    public FinalState(Throwable finalException) {
        this.finalException = finalException;
    }
}
