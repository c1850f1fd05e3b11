/*
 * Wraps a function as a LiveData Observer, and each onChanged call passes the value straight to
 * that function. The secondary constructors only tag the wrapper with a code from 0 to 3, based on
 * argument type. Equality and hashing use the wrapped function alone, so two adapters around the
 * same function are equal whatever their codes.
 */
package app.ui.callbacks

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

@Suppress("UNCHECKED_CAST")
class ObserverFunctionAdapter(val code: Int, val function: (Any?) -> Any?) : Observer<Any?>, FunctionAdapter {

    constructor(function: androidx.room.c_2) : this(0, function as (Any?) -> Any?)

    // The extra parameter only selects a separate variant of the adapter
    constructor(function: androidx.room.c_2, marker: Byte) : this(2, function as (Any?) -> Any?)

    constructor(function: LoanStatementCallback) : this(1, function as (Any?) -> Any?)

    constructor(function: (Any?) -> Unit) : this(3, function as (Any?) -> Any?)

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }
}
