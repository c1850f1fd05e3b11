package com.teldatec.utils

import io.sentry.p3_2
import io.sentry.protocol.d0_2
import io.sentry.u4_2
import io.sentry.w0_2

class CaughtExceptionEnricher(
    private val userId: String?,
    private val info: CategorizedException
) : p3_2 {

    /**
     * With a null userId, no user is attached.
     */
    override fun h(scope: w0_2) {
        // Attach the user when an id is known
        userId?.let { scope.l(d0_2().apply { e = it }) }

        scope.o("exception_type", "caught_exception")
        info.category?.let { scope.o("context", it) }

        // Extra details carried by the exception
        info.details?.forEach { (k, v) -> scope.A(k, v.toString()) }

        // TaggedException reports as WARNING; everything else, including BusinessLogicException,
        // reports as ERROR.
        scope.r(
            when (info) {
                is BusinessLogicException -> u4_2.ERROR
                is TaggedException -> u4_2.WARNING
                else -> u4_2.ERROR
            }
        )
    }
}
