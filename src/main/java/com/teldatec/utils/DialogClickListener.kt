/*
 * Dialog click listener whose behaviour depends on kind: 0 runs the WelcomeAction target, and any
 * other value stores the clicked index in the IntRef target.
 */
package com.teldatec.utils

import android.content.DialogInterface
import app.ui.callbacks.WelcomeAction

class DialogClickListener(private val kind: Int, private val target: Any) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> (target as WelcomeAction).invoke()
            else -> {
                (target as kotlin.jvm.internal.Ref.IntRef).element = which
            }
        }
    }
}
