// Stand-in for a library-internal RecyclerView saved state (fields package-private there) that parcel/creators/TypedParcelCreator builds (kind 15); only what it uses.
package layout

class ListRecord {
    var anchorPosition: Int = 0
    var visibleAnchorPosition: Int = 0
    var entryCount: Int = 0
    var entries: IntArray? = null
    var selectedCount: Int = 0
    var selected: IntArray? = null
    var reversed: Boolean = false
    var anchorFromEnd: Boolean = false
    var lastFromEnd: Boolean = false
    var records: List<*>? = null
}
