package app.loan.repository

/** Posted by the view models while a call is in flight (also written LoadingState.Loading). */
object LoadingState : ApiResult() {
    val Loading: LoadingState get() = this
}
