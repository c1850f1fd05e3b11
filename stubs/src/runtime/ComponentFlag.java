// Stand-in for a library component flag (R8 renamed it) that app/kyc/KycStepHandler.kt (kind 2) builds; not reached by any job.
package runtime;

public class ComponentFlag {
    public final int value;

    public ComponentFlag(int value) {
        this.value = value;
    }
}
