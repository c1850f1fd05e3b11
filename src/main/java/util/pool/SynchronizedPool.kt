package util.pool

/**
 * Represents a synchronized pool.
 * @param T Specifies the generic type represented by this object
 */
class SynchronizedPool<T : Any> : SimplePool<T> {
    /**
     * Only acquire and release take this lock. The inherited recycle is not overridden.
     */
    @JvmField
    val lock: Any = Any()

    /**
     * The capacity is 12.
     */
    constructor() : super(12)

    override fun acquire(): T? {
        synchronized(lock) { return super.acquire() }
    }

    override fun release(instance: T): Boolean {
        synchronized(lock) { return super.release(instance) }
    }
}
