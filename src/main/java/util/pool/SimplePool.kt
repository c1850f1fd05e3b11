package util.pool

/**
 * Represents a simple pool.
 * @param T Specifies the generic type represented by this object
 */
open class SimplePool<T : Any> {
    /**
     * Creates a new pool instance.
     * @param maxPoolSize The maximum number of elements in the pool.
     */
    constructor(maxPoolSize: Int) {
        // A zero or negative size is rejected, because the array length is the fixed capacity and
        // no slot could ever be filled.
        if (maxPoolSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        values = arrayOfNulls(maxPoolSize)
    }

    /**
     * Creates a new pool instance.
     */
    constructor() {
        // The default capacity is 256 slots.
        values = arrayOfNulls(256)
    }

    @JvmField
    val values: Array<Any?>

    @JvmField
    var size = 0

    /**
     * Last in, first out: this returns the most recently stored instance, or null when the pool is
     * empty.
     */
    open fun acquire(): T? {
        var temp: Int = size
        if (temp > 0) {
            var items: Array<Any?> = values
            var result: T = items.get(--temp) as T
            // The slot is cleared so the pool no longer references an instance it has handed out.
            items.set(temp, null)
            size--
            return result
        }
        return null
    }

    /**
     * Unlike release, this does no duplicate check. When the pool is full, the instance is dropped
     * without notice.
     */
    fun recycle(instance: T) {
        var temp: Int = size
        var items: Array<Any?> = values
        if (temp < items.size) {
            items.set(temp++, instance)
            size = temp
        }
    }

    /**
     * Throws if this same instance (by identity) is already stored. Returns false and keeps
     * nothing when the pool is full.
     */
    open fun release(instance: T): Boolean {
        var temp: Int = size
        var items: Array<Any?> = values
        var contains: Boolean = false
        for (i in 0..<temp) {
            if (items.get(i) === instance) {
                contains = true
                break
            }
        }
        if (contains) {
            throw IllegalStateException("Already in the pool!")
        }
        temp = size
        if (temp < items.size) {
            items.set(temp, instance)
            size = temp + 1
            return true
        }
        return false
    }
}
