// Stand-in for Kotlin's roundToInt as R8 inlined it under numeric.Rounding, used by androidx/room/c_2.kt
// kind 8; not reached by any job.
package numeric;

public final class Rounding {
    public static int roundToInt(float value) {
        return Math.round(value);
    }
}
