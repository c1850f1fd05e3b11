package app.listeners

import java.io.Serializable
import kotlin.jvm.internal.Ref

/**
 * Represents the continuation of [SearchViewModel.restoreSearch].
 */
class SearchContinuation {

    private val viewModel: SearchViewModel

    var value: Any? = null

    var extra: Serializable? = null

    var ref: Ref.ObjectRef<*>? = null

    var otherRef: Ref.ObjectRef<*>? = null

    var result: Any? = null

    /**
     * Creates a new continuation object.
     * @param viewModel the associated view model
     */
    constructor(viewModel: SearchViewModel) {
        this.viewModel = viewModel
    }

    /**
     * Records the resumed value, then calls restoreSearch again with both arguments null and
     * returns what it returns.
     */
    suspend fun invokeSuspend(result: Any?): Any? {
        this@SearchContinuation.result = result
        var ref = SearchViewModel.emptyResults
        return this@SearchContinuation.viewModel.restoreSearch(null, null)
    }
}
