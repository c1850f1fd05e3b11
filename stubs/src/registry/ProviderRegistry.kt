// Stand-in for the R8-merged class app/savedstate2/SavedStateController builds as the lock of its
// provider map (ProviderRegistry(9)); only the constructor is used.
package registry

class ProviderRegistry(val kind: Int)
