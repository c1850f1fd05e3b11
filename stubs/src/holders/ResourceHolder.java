// Stand-in for a library resource holder as R8 left it (holders.ResourceHolder), cached by
// app/cache/network/MultiTypeWrapper.kt getOrCreate; not reached by any job. Nothing is called on it.
package holders;

public class ResourceHolder {
}
