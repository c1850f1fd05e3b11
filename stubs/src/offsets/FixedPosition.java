// Stand-in for a library fixed position as R8 left it (offsets.FixedPosition), named by app/cache/network/MultiTypeWrapper.kt; not reached by any job. Only the members called.
package offsets;

public class FixedPosition implements Position {
}
