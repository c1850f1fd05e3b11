/*
 * Comparator that orders Comparable values ascending; reversed gives ReverseNaturalOrder.
 */
package app.ordering

object NaturalOrder : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>) = a.compareTo(b)
    override fun reversed() = ReverseNaturalOrder
}
