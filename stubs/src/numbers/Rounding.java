// Stand-in for Kotlin's roundToInt as R8 inlined it under numbers.Rounding, used by
// listeners/MultiPurposeWrapper.kt kind 8; not reached by any job.
package numbers;

public final class Rounding {
    public static int round(float value) {
        return Math.round(value);
    }
}
