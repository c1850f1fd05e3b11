/*
 * A singleton ChangeEvent callback that discards every event it receives.
 */
package listener

import events.ChangeEvent
import kotlin.jvm.internal.Lambda

object IgnoreResultLambda : Lambda<Unit>(1), Function1<ChangeEvent, Unit> {
    override fun invoke(ignored: ChangeEvent) {
        // do nothing.
    }

}
