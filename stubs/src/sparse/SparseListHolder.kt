// Stand-in for a library-internal androidx.pdf selection holder that parcel/creators/TypedParcelCreator builds (kind 11); only what it uses.
package sparse

import android.util.SparseArray

class SparseListHolder(val selections: SparseArray<List<Any>>)
