// Stand-in for a DataStore job holder (R8 renamed it tasks.JobHolder) that androidx/room/c_2.kt kind 16 clears;
// not reached by any job. Only the members called.
package tasks;

public class JobHolder {
    public Object activeJob;
}
