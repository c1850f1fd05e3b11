/*
 * Turns each incoming value into state updates, chosen by kind. Kind 0 gets SearchState values and
 * rewrites the view model's queryState and resultsState, handing the query and cursor position to
 * savedStateHandle under fixed keys. Kind 1 forwards the payload of one k1_2 case to its owner as
 * collector and throws for the rest. Any other kind calls e0_2.g on its owner when owner.h.v() is
 * not an n0_2.
 */
package app.listeners

import o3.a1_2
import o3.e0_2
import o3.k1_2
import o3.l1_2
import o3.n0_2
import o3.z0_2
import sd.i_2
import search.SearchCleared
import search.SearchPending
import search.SearchResults
import search.SearchState
import ui.ActiveQuery
import ui.NoQuery
import ui.ResultListItem
import ui.ResultsUiState
import util.pool.SparseArrayIterator
import util.pool.SparseArrayKeyIterator

/**
 * Represents the "emit" lambda function.
 */
class SearchEmitter : i_2 {

    /**
     * owner must match the type the chosen branch casts it to, or emit throws ClassCastException.
     */
    private val kind: Int

    private val owner: Any

    /**
     * Creates a new emitter.
     * @param kind the kind of emitter
     * @param owner the owner of the emitter
     */
    constructor(kind: Int, owner: Any) {
        this.kind = kind
        this.owner = owner
    }

    override suspend fun emit(it: Any?) {
        when (kind) {
            0 -> {
                val state = it as SearchState
                val owner = owner as SearchViewModel
                val emptyResults = SearchViewModel.emptyResults
                val resultsState = owner.resultsState
                val queryState = owner.queryState
                val savedStateHandle = owner.savedStateHandle
                when (state) {
                    is SearchCleared -> {
                        // Each do-while rereads value and repeats until f returns true for the
                        // value just read and the replacement, so the replacement is always paired
                        // with a fresh read.
                        do {
                            val previous = queryState.value
                        } while (!queryState.f(previous, NoQuery))
                        do {
                            val previous = resultsState.value
                        } while (!resultsState.f(previous, emptyResults))
                    }

                    is SearchPending -> {
                        val query = state.query
                        savedStateHandle.d(query, "searchQuery")
                        // A pending search shows the query at position 0 of 0 with empty results
                        // until a SearchResults arrives.
                        do {
                            val previous = queryState.value
                        } while (!queryState.f(previous, ActiveQuery(query, 0, 0)))
                        do {
                            val previous = resultsState.value
                        } while (!resultsState.f(previous, emptyResults))
                    }

                    is SearchResults -> {
                        val query = state.query
                        val pages = state.pages
                        val position = state.position
                        val pageNum = position.pageNum
                        savedStateHandle.d(query, "searchQuery")
                        val index = position.index
                        savedStateHandle.d(pageNum, "queryResultPageNum")
                        savedStateHandle.d(index, "queryResultIndex")
                        // Results on the pages before the current one, plus the index within it
                        var offset = SparseArrayKeyIterator(pages).asSequence()
                            .filter { key -> key < pageNum }
                            .map { key -> pages.get(key).size }
                            .sum() + index
                        // Without pages the index from the position is dropped too, so an empty
                        // result set reports offset 0 rather than a leftover index.
                        if (pages.size() == 0) {
                            offset = 0
                        }
                        val total = SparseArrayIterator(pages).asSequence()
                            .map { page -> page.size }
                            .sum()
                        do {
                            val previous = queryState.value
                            // Position is 1-based for display. Pages with keys 1, 2 and 3 holding
                            // 10, 10 and 5 hits, with pageNum 3 and index 2, give offset 22, total
                            // 25 and displayed 23. No hits give 0 of 0.
                            val displayedPosition = if (total > 0) offset + 1 else 0
                        } while (!queryState.f(previous, ActiveQuery(query, displayedPosition, total)))
                        do {
                            val previous = resultsState.value
                            // Flattens all hits in ascending key order, since SparseArray keeps
                            // its keys sorted, and tags each hit with its page key; offset then
                            // points at the current hit in this flat list.
                            val items = ArrayList<ResultListItem>()
                            for (i in 0 until pages.size()) {
                                val key = pages.keyAt(i)
                                for (hit in pages.valueAt(i)) {
                                    items.add(ResultListItem(key, hit))
                                }
                            }
                        } while (!resultsState.f(previous, ResultsUiState(offset, items)))
                    }
                }
            }

            1 -> {
                val collector = owner as i_2
                when (val state = it as k1_2) {
                    is a1_2 -> throw state.b

                    is o3.d_2 -> collector.emit(state.b)

                    is n0_2, is l1_2, is z0_2 -> throw IllegalStateException(
                        "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                    )
                }
            }

            else -> {
                it as Unit
                val owner = owner as e0_2
                if (owner.h.v() !is n0_2) {
                    e0_2.g(owner, true)
                }
            }
        }
    }
}
