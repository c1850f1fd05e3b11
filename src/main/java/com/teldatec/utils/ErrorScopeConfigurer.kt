package com.teldatec.utils

import io.sentry.ScopeCallback
import io.sentry.SentryLevel
import io.sentry.protocol.User
import io.sentry.w0_2

class ErrorScopeConfigurer(
    private val userId: String?,
    private val context: String,
    private val level: SentryLevel
) : ScopeCallback {
    override fun run(scope: w0_2) {
        // A user is attached only when an id is known, while the tags and level are set on every
        // call.
        userId?.let {
            val user = User().apply { e = it }
            scope.setUser(user)
        }
        scope.o("log_type", "manual_error")
        scope.o("context", context)
        scope.setLevel(level)
    }
}
