// Stand-in for room-runtime's AmbiguousColumnResolver as R8 left it (renamed members; internal or restricted in the served
// library), whose lambda androidx/room/c_2.kt runs; not reached by any job. Only the members called.
package roominternals;

public class AmbiguousColumnResolver {
    public static Object c(kotlin.jvm.internal.Ref.ObjectRef<?> ref, java.util.List<?> list) {
        return kotlin.Unit.INSTANCE;
    }
}
