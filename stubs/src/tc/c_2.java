// Stand-in for tc.c_2 = kotlin.KotlinNothingValueException (internal to kotlin-stdlib, so a Kotlin source can't
// throw it), thrown by MultiStateSuspendLambda kinds 20-22 when a never-ending collect returns.
package tc;

public class c_2 extends RuntimeException {
    public c_2(int kind) {
        super();
    }
}
