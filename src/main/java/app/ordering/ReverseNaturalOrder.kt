/*
 * Comparator that orders Comparable values descending; reversed gives NaturalOrder.
 */
package app.ordering

object ReverseNaturalOrder : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>) = b.compareTo(a)
    override fun reversed() = NaturalOrder
}
