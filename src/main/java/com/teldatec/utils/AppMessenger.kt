/*
 * Sends informational messages to Sentry and shows a single shared progress dialog. Reports carry
 * the stored user id and a caller-supplied context tag through ErrorScopeConfigurer. The progress
 * dialog is ProgressDialogFragment, looked up and shown under one fixed tag.
 */
package com.teldatec.utils

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.teldatec.R
import io.sentry.Sentry
import io.sentry.SentryLevel
import storage.SecurePreferences

object AppMessenger {
    /**
     * Must be assigned before reportMessage is called. Otherwise the read at the SecurePreferences
     * line throws, and the try block swallows it, so nothing is sent.
     */
    lateinit var appContext: Context
    /**
     * The scope callback attaches the user id, the context tag and a level. Any Exception from
     * reading preferences or capturing is caught and dropped, so reporting never interrupts the
     * caller.
     */
    fun reportMessage(message: String, context: String) {

        try {
            val userId = SecurePreferences(appContext).getString("userId")
            Sentry.getCurrentScopes().captureMessage(
                message,
                SentryLevel.INFO,
                ErrorScopeConfigurer(userId, context, SentryLevel.ERROR)
            )
        } catch (_: Exception) {

        }

    }

    fun showProgressDialog(fragmentManager: FragmentManager) {
        // The tag lookup keeps a second progress dialog from stacking on top of one already
        // attached to this manager.
        if (fragmentManager.findFragmentByTag("ProgressDialogFragment") == null) {
            ProgressDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt("layout_id", R.layout.progress_dialog_animation)
                }
            }.show(fragmentManager, "ProgressDialogFragment")
        }
    }
}
