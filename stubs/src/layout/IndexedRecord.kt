// Stand-in for a library-internal RecyclerView span item (fields package-private there) that parcel/creators/TypedParcelCreator builds (kind 14); only what it uses.
package layout

class IndexedRecord {
    var position: Int = 0
    var direction: Int = 0
    var hasGap: Boolean = false
    var gaps: IntArray? = null
}
