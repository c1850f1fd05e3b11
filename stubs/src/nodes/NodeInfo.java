// Stand-in for a library node type as R8 left it (nodes.NodeInfo), the return type of two
// app/cache/network/MultiTypeWrapper.kt methods that return null; not reached by any job.
package nodes;

public class NodeInfo {
}
