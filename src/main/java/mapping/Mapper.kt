package mapping

/** A one-argument mapping, as InsetsPaddingListener and TaggedWrapper implement it. */
interface Mapper<in T, out R> {
    fun apply(value: T): R
}
