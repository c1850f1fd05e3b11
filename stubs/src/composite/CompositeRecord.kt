// Stand-in for a library-internal androidx.pdf selection model that parcel/creators/TypedParcelCreator builds (kind 11); only what it uses.
package composite

import sparse.SparseListHolder

class CompositeRecord(val selections: SparseListHolder, val menuRecord: CursorRecord, val cursor: CursorRecord)
