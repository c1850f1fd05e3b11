/*
 * Helpers that open a PDF viewer and turn text classifier results into SmartAction entries.
 */
package com.teldatec.utils

import android.app.RemoteAction
import android.content.Context
import android.content.Intent
import android.view.textclassifier.TextClassifier
import android.os.LocaleList
import android.widget.Toast
import app.state.StateHolder
import smartaction.RemoteActionHandler
import smartaction.SmartAction
import com.teldatec.ui.PdfActivity
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

internal suspend fun openPdf(context: Context, pdfFile: File?, title: String) {
    // A null file means the PDF could not be prepared, so the user sees a short toast instead.
    if (pdfFile != null) {
        val intent = Intent(context, PdfActivity::class.java)
        intent.putExtra(
            "pdf_path",
            pdfFile.absolutePath
        )
        intent.putExtra("letter", title)
        context.startActivity(intent)
    } else {
        Toast.makeText(
            context,
            "Failed to prepare PDF",
            Toast.LENGTH_SHORT
        ).show()
    }
}

internal suspend fun classifyActions(scope: CoroutineScope, stateHolder: StateHolder, text: CharSequence): List<SmartAction> {
    val actions = ArrayList<SmartAction>()
    // If stateHolder.extra holds no classifier, the result is an empty list.
    val classifier = stateHolder.extra as TextClassifier? ?: return actions
    val len = text.length
    // Only texts of 1 to 500 characters are classified; a 501-character text returns an empty
    // list.
    if (len <= 0 || len > 500) return actions

    // Throws CancellationException if scope has been cancelled, before the blocking classification
    // call starts.
    scope.ensureActive()
    val locales = LocaleList.getAdjustedDefault()
    val classification = classifier.classifyText(text, 0, len, locales)
    // contentDescription becomes null when it is not a String, and each icon is loaded using
    // stateHolder.target as the context.
    classification.actions?.forEach { action: RemoteAction ->
        actions.add(
            SmartAction(
                title = action.title as String,
                contentDescription = action.contentDescription as? String,
                icon = action.icon.loadDrawable(stateHolder.target as Context?),
                onAction = RemoteActionHandler(stateHolder, action)
            )
        )
    }
    return actions
}
