// Stand-in for a library smart-action click handler (R8 renamed it smartaction.RemoteActionHandler) that
// com/teldatec/utils/SuspendActionsLambda.kt classifyActions builds; not reached by any job. It sends the
// action's pending intent.
package smartaction

import android.app.RemoteAction

class RemoteActionHandler(val holder: Any?, val action: RemoteAction) : () -> Unit {
    override fun invoke() {
        action.actionIntent.send()
    }
}
