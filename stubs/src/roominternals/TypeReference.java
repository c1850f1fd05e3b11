// Stand-in for kotlin.jvm.internal.TypeReference as R8 left it (its private argument-to-string lambda renamed
// a), used by androidx/room/c_2.kt kind 12; not reached by any job. Only the members called.
package roominternals;

import kotlin.reflect.KTypeProjection;

public class TypeReference {
    public static String a(TypeReference reference, KTypeProjection projection) {
        return String.valueOf(projection);
    }
}
