// Stand-in for the switch map R8 made over a CameraX camera2 internal state enum, used by app/kyc/KycStepHandler.kt; not
// reached by any job. The stand-in's camera state already is that number.
package camera;

public final class InternalStates {
    private InternalStates() {
    }

    public static int ordinalOf(int state) {
        return state;
    }
}
