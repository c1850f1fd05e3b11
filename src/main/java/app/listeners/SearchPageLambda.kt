package app.listeners

/**
 * Represents the coroutine that passes a query and a page position to the search repository.
 */
class SearchPageLambda : suspend (pd.w_2) -> Unit {

    private val query: String

    private val pageNum: Int

    private val pageIndex: Int

    private val viewModel: SearchViewModel

    /**
     * Creates a new lambda object.
     * @param viewModel the associated view model
     * @param query the search query string
     * @param pageNum the page position
     * @param pageIndex the page index
     */
    constructor(viewModel: SearchViewModel, query: String, pageNum: Int, pageIndex: Int) {
        this.viewModel = viewModel
        this.query = query
        this.pageNum = pageNum
        this.pageIndex = pageIndex
    }

    /**
     * The query and both positions were fixed when this object was built, and they pass to
     * repository.r unchanged.
     */
    override suspend fun invoke(scope: pd.w_2) {
        var repository = this@SearchPageLambda.viewModel.searchRepository
        var query = this@SearchPageLambda.query
        var pageNum = this@SearchPageLambda.pageNum
        var pageIndex = this@SearchPageLambda.pageIndex
        repository.r(query, pageNum, pageIndex)
    }
}
