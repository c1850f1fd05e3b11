// Stand-in for a library smart-action item (R8 renamed it smartaction.SmartAction) that
// com/teldatec/utils/SuspendActionsLambda.kt classifyActions builds; not reached by any job.
package smartaction

import android.graphics.drawable.Drawable

class SmartAction(
    val title: String,
    val contentDescription: String?,
    val icon: Drawable?,
    val onAction: Any?
)
