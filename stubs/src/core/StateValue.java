// Stand-in for a CameraX internal (a camera state value; R8 renamed it), posted by app/kyc/KycStepHandler.kt (kind 14); not
// reached by any job.
package core;

public class StateValue {
    public final int type;
    public final Object error;

    public StateValue(int type, Object error) {
        this.type = type;
        this.error = error;
    }
}
