// Stand-in for a library record as R8 left it (nodes.ParamsRecord), built by app/cache/network/MultiTypeWrapper.kt
// kind 15 around its owner; not reached by any job.
package nodes;

public class ParamsRecord {
    public final Object owner;

    public ParamsRecord(Object owner) {
        this.owner = owner;
    }
}
