// Stand-in for a library-internal RecyclerView saved state (fields package-private there) that parcel/creators/TypedParcelCreator builds (kind 13); only what it uses.
package layout

class RangeRecord {
    var position: Int = 0
    var offset: Int = 0
    var fromEnd: Boolean = false
}
