// Stand-in for a library position type as R8 left it (offsets.Position), named by app/cache/network/MultiTypeWrapper.kt; not reached by any job. Only the members called.
package offsets;

public interface Position {
}
