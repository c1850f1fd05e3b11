package util.pool

import android.util.SparseArray

/**
 * Represents a read-only iterator over the values of a sparse array
 * @param T Specifies the generic type of the array
 * @param values Specifies the sparse array instance
 */
class SparseArrayIterator<T : Any?>(private val values: SparseArray<T>) :
    Iterator<T> {
    @JvmField
    var position: Int = 0

    /**
     * The size is read on every call, so the iterator walks whatever the array holds at that
     * moment.
     */
    override fun hasNext(): Boolean {
        return position < values.size()
    }

    /**
     * Call this only after hasNext returns true. Values come in index order, which is ascending
     * key order.
     */
    override fun next(): T {
        return values.valueAt(position++)
    }
}
