// Stand-in for a library-internal record that parcel/creators/TypedParcelCreator builds (kind 8); only what it uses.
package shapes

class DashPatternRecord(val first: Float, val second: Float, val count: Int)
