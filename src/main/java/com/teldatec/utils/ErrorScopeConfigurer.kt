/*
 * Scope callback that tags a Sentry event as a manual error. It adds the caller's context string
 * and level, and sets the user only when an id is present.
 */
package com.teldatec.utils

import io.sentry.ScopeCallback
import io.sentry.SentryLevel
import io.sentry.protocol.User
import io.sentry.IScope

class ErrorScopeConfigurer(
    private val userId: String?,
    private val context: String,
    private val level: SentryLevel
) : ScopeCallback {
    override fun run(scope: IScope) {
        userId?.let {
            val user = User().apply { id = it }
            scope.setUser(user)
        }
        scope.setTag("log_type", "manual_error")
        scope.setTag("context", context)
        scope.setLevel(level)
    }
}
