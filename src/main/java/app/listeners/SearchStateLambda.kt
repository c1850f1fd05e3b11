/*
 * Runs one of three jobs on the view model's search repository, chosen by kind. Kind 0 collects
 * the repository's state flow i into a SearchEmitter of kind 0, which mirrors each state into the
 * UI. Kinds 1 and 2 move the cursor held in repository.v one hit forward or backward, wrapping
 * across pages and around both ends. They then publish a new SearchResults with the same query,
 * pages and range but the new position.
 */
package app.listeners

import search.SearchResults

/**
 * Represents the coroutines that collect the search state and step through its results.
 */
class SearchStateLambda : suspend (pd.w_2) -> Unit {

    private val kind: Int

    private val tag: SearchViewModel

    /**
     * Creates a new lambda object.
     * @param owner the owner of the lambda
     * @param kind the kind of lambda
     */
    constructor(owner: SearchViewModel, kind: Int) {
        this.kind = kind
        tag = owner
    }

    override suspend fun invoke(scope: pd.w_2) {
        when (kind) {
            0 -> {
                val repository = tag.searchRepository
                @Suppress("UNCHECKED_CAST")
                val results = repository.i as sd.q0_2<Any?>
                results.collect(SearchEmitter(0, tag))
            }

            1 -> {
                val repository = tag.searchRepository
                @Suppress("UNCHECKED_CAST")
                val results = repository.i as sd.q0_2<Any?>
                val value = results.value
                // Stepping needs loaded results, so a cleared or pending state ends the call with
                // NoSuchElementException.
                if (value !is SearchResults) {
                    throw NoSuchElementException("Iteration not possible over empty results")
                }
                val searchQuery = value.query
                val pages = value.pages
                val pageRange = value.pageRange
                val iterator = repository.v
                val pageKey = iterator.keys[iterator.pageIndex]
                val page = iterator.pages.get(pageKey)
                // Forward step: with 3 hits on the page, itemIndex 2 becomes 0 and pageIndex moves
                // on, so page 1 of 2 wraps to page 0.
                iterator.itemIndex = (iterator.itemIndex + 1) % page.size
                if (iterator.itemIndex == 0) {
                    iterator.pageIndex = (iterator.pageIndex + 1) % iterator.pageCount
                }
                val position = iterator.currentPosition()
                val next = SearchResults(searchQuery, pageRange, pages, position)
                do {
                    val previous = results.value
                } while (!results.f(previous, next))
            }

            else -> {
                val repository = tag.searchRepository
                @Suppress("UNCHECKED_CAST")
                val results = repository.i as sd.q0_2<Any?>
                val value = results.value
                if (value !is SearchResults) {
                    throw NoSuchElementException("Iteration not possible over empty results")
                }
                val searchQuery = value.query
                val pages = value.pages
                val pageRange = value.pageRange
                val iterator = repository.v
                val pageKey = iterator.keys[iterator.pageIndex]
                val iteratorPages = iterator.pages
                val page = iteratorPages.get(pageKey)
                val previousIndex = iterator.itemIndex - 1
                // Backward step: adding page.size before the modulo keeps the index non-negative,
                // so itemIndex 0 on a 3-hit page becomes 2.
                iterator.itemIndex = (page.size + previousIndex) % page.size
                // Wrapped around: move to the last item of the previous page
                if (iterator.itemIndex == page.size - 1) {
                    val previousPage = iterator.pageIndex - 1
                    val pageCount = iterator.pageCount
                    // The page index wraps the same way, so page 0 of 2 goes to page 1, whose last
                    // hit becomes current. A one-hit page always triggers this move.
                    iterator.pageIndex = (previousPage + pageCount) % pageCount
                    iterator.itemIndex = iteratorPages.valueAt(iterator.pageIndex).lastIndex
                }
                val position = iterator.currentPosition()
                val next = SearchResults(searchQuery, pageRange, pages, position)
                do {
                    val previous = results.value
                } while (!results.f(previous, next))
            }
        }
    }
}
