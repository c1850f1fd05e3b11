/*
 * Prepares the Sentry scope for a caught exception: it attaches the user when an id is known, tags
 * the event as caught along with its category, copies the exception's details as string extras,
 * and sets the level from the exception's type.
 */
package com.teldatec.utils

import io.sentry.ScopeCallback
import io.sentry.protocol.User
import io.sentry.SentryLevel
import io.sentry.IScope

class CaughtExceptionEnricher(
    private val userId: String?,
    private val info: CategorizedException
) : ScopeCallback {

    override fun run(scope: IScope) {
        // Attach the user when an id is known
        userId?.let { scope.setUser(User().apply { id = it }) }

        scope.setTag("exception_type", "caught_exception")
        info.category?.let { scope.setTag("context", it) }

        // Extra details carried by the exception
        info.details?.forEach { (k, v) -> scope.setExtra(k, v.toString()) }

        // BusinessLogicException is matched first. Only TaggedException gets WARNING, and any
        // other type falls back to ERROR.
        scope.setLevel(
            when (info) {
                is BusinessLogicException -> SentryLevel.ERROR
                is TaggedException -> SentryLevel.WARNING
                else -> SentryLevel.ERROR
            }
        )
    }
}
