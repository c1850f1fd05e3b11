// Stand-in for a library interface as R8 left it (app.lifecycle.SearchViewModel), implemented by
// app/cache/network/MultiTypeWrapper.kt; not reached by any job. It declares nothing that file calls.
package app.lifecycle;

public interface SearchViewModel {
}
