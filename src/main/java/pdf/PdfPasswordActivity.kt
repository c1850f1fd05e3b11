/*
 * Password dialog that forwards the user's choice to the PDF viewer's view model, reached through
 * the presenter's target. Submit reopens the saved document URI with the password. Cancel forces
 * the state to an error.
 */
package pdf

import android.net.Uri
import android.widget.EditText
import app.dispatch.TaggedDelegate
import app.listeners.PdfViewerFragment
import dialog.PasswordDialogFragment
import errors.PdfError
import pdfstate.ErrorState

open class PdfPasswordActivity : PasswordDialogFragment(){

    var presenter : TaggedDelegate? = null
    override fun onResume() {
        super.onResume()
    }
    override fun submitPassword(v : EditText) {
        // If presenter is null, submitting does nothing.
        presenter?.let {
            val password = v.text.toString()
            val context = it.target as PdfViewerFragment
            val viewModel = context.viewModel()
            viewModel.openWithPassword(context.viewModel().savedState.a<Uri>("documentUri"), password)

        }
    }

    override fun cancelPassword() {
        presenter?.let {
            val context = it.target as PdfViewerFragment
            val viewModel = context.viewModel()

            viewModel.passwordRequested = false

            val currentState = viewModel.state
            // The loop retries when another writer changed the state between read and swap; since
            // the new state ignores the old value, every retry sets the same error.
            do {
                val currentValue = currentState.value

                // Force transition to FAILURE
                val newState = ErrorState(
                    PdfError("Password cancelled. Cannot open PDF.")
                )

                // Atomic swap
            } while (!currentState.f(currentValue, newState))
        }
    }
}
