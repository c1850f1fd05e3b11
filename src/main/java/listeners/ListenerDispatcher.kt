/*
 * Forwards a value to the target according to kind. Kind 0 passes a LoadResult, or LoadResult(-3)
 * when null, to a ResultCallback. Kind 1 removes all listeners pending for the key in target and
 * notifies each of them. Any other kind forwards to the target listener and throws if it is unset.
 */
package listeners

import androidx.core.util.Consumer as Listener

class ListenerDispatcher : Listener<Any?> {
  @JvmField
  val kind: Int

  @JvmField
  var target: Any? = null

  /**
   * The no-argument form is kind 2 with no target, so accept throws until target is assigned.
   */
  constructor() {
    this.kind = 2
  }

  constructor(kind: Int, target: Any?) {
    this.kind = kind
    this.target = target
  }

  override fun accept(e: Any?) {
    when (this.kind) {
      0 -> {
        val result = e as LoadResult? ?: LoadResult(-3)
        (target as ResultCallback).onResult(result)
        return
      }

      1 -> {
        val result = e as LoadResult?
        // Take all listeners waiting on this key, then notify them outside the lock.
        val waiting = synchronized(PendingRequests.lock) {
          val pending = PendingRequests.pending
          // With no entry for this key nothing is notified; the entry is removed before notifying,
          // so each waiting listener gets the result only once.
          val found = pending.get(target as String?) as ArrayList<*>? ?: return
          pending.remove(target as String?)
          found
        }
        for (i in 0 until waiting.size) {
          (waiting.get(i) as Listener<Any?>).accept(result)
        }
      }

      else -> {
        val listener = target as Listener<Any?>? ?: throw NullPointerException("Listener is not set.")
        listener.accept(e)
        return
      }
    }
  }
}
