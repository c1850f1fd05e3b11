// Stand-in for a library-internal record that parcel/creators/TypedParcelCreator builds (kind 7); only what it uses.
package records

class SizeRecord(val first: Int, val second: Int)
