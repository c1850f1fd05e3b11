/*
 * Serializable millisecond time with derived units; subtracting two times gives a Duration.
 */
package com.google.firebase.sessions

import kotlinx.serialization.Serializable
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

@Serializable
internal data class Time(val ms: Long) {
    val us: Long = ms * 1000
    /**
     * Integer division truncates toward zero, so 1999 ms gives 1 second.
     */
    val seconds: Long = ms / 1000
    operator fun minus(time: Time): Duration = (ms - time.ms).milliseconds
}
