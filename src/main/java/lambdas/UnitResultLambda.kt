/*
 * Single-argument callbacks with no result: kind 0 only checks that the argument is a nullable
 * List, and any other kind casts it to InputAction and then throws.
 */
package lambdas

import kotlin.jvm.internal.Lambda

class UnitResultLambda(arity: Int, @JvmField val kind: Int) : Lambda<Unit>(arity), Function1<Any?, Unit> {
  override fun invoke(p1: Any?) {
    when (this.kind) {
      0 -> p1 as List<*>?
      else -> {
        // This variant always fails once invoked.
        p1 as InputAction?
        throw NullPointerException()
      }
    }
  }

  companion object {
    @JvmField
    val LIST_CONSUMER = UnitResultLambda(1, 0)

    @JvmField
    val ERROR_CONSUMER = UnitResultLambda(1, 1)
  }
}
