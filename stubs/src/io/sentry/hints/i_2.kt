// Stand-in for the R8-merged class coroutine/CloseableRegistry builds as its lock object
// (i_2(6)); only the constructor is used.
package io.sentry.hints

class i_2(val kind: Int)
