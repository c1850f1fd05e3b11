// Stand-in for a library-internal record that parcel/creators/TypedParcelCreator builds (kind 8); only what it uses.
package records

import shapes.DashPatternRecord

class ShapeRecord(
    val first: Int,
    val second: Int,
    val third: Int,
    val dash: DashPatternRecord?,
    val label: String?,
    val values: IntArray?
)
