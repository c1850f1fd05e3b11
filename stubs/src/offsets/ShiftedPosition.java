// Stand-in for a library position shifted by an offset as R8 left it (offsets.ShiftedPosition), named by app/cache/network/MultiTypeWrapper.kt; not reached by any job. Only the members called.
package offsets;

public class ShiftedPosition implements Position {
    public final int shift;
    public final Position base;

    public ShiftedPosition(int shift, Position base) {
        this.shift = shift;
        this.base = base;
    }
}
