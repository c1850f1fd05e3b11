// Stand-in for a library offset source as R8 left it (offsets.OffsetSource), named by app/cache/network/MultiTypeWrapper.kt; not reached by any job. Only the members called.
package offsets;

public interface OffsetSource {
    int offset();
}
