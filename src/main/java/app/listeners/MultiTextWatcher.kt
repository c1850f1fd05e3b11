/*
 * Dispatches TextWatcher callbacks on a kind code fixed at construction, so one class serves
 * several screens. Kind 0 reruns a PDF search, 1 clears a password error, 2 syncs a search view
 * and filters payment suggestions, 4 strips non-digits from a phone number, and any other kind
 * hands the new text to a g_2 callback. After an edit, kinds 3 and 4 hide the keyboard and drop
 * focus once the text reaches ten characters. The target is cast to the type its kind expects, so
 * a mismatched pair throws ClassCastException when a branch first casts it.
 */
package app.listeners

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.EditText
import androidx.appcompat.widget.SearchViewState
import androidx.room.support.g_2
import com.google.android.material.textfield.TextInputLayout
import com.teldatec.R
import com.teldatec.ui.MobileNumberActivity
import com.teldatec.utils.NoSuggestionsEditText
import app.aadhaar.PanVerificationFragment
import app.payment.fragment.PaymentFragment
import payment.SuggestionFilterListener
import passworddialog.PasswordDialogHolder

class MultiTextWatcher(val kind: Int, val target: Any) : TextWatcher
{
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int)
    {
        // No kind, listed or not, does anything in this callback.
        when (kind)
        {
            0, 1, 2, 3, 4 -> {}
            else -> return
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int)
    {
        when (kind)
        {
            0 ->
            {
                val z7 = target as PdfViewerFragment
                // Each change starts a new search with the whole current text, not just the edited
                // part, and options built from the fragment's _pdfView.
                z7.pdfSearchViewModel.search(s.toString(), PdfViewerFragment.buildOptions(z7._pdfView))
            }

            1 ->
            {
                val c = (target as PasswordDialogHolder).fragment
                // The error is cleared once per showing: resetting the flag lets later keystrokes
                // skip the view lookup until an error is shown again.
                if (c.errorShown)
                {
                    c.errorShown = false
                    c.dialogView.findViewById<TextInputLayout>(R.id.pdf_password_layout).error = null
                }
            }

            2 ->
            {
                val view = target as SearchViewState
                view.X0 = view.o0.getText()
                val isEmpty = TextUtils.isEmpty(view.X0)
                view.v(!isEmpty)
                val i3: Int
                // t0 is hidden and v0 shown only when V0 is set, O0 is not, and the text is empty.
                // In every other case v0 is hidden (8 is View.GONE, 0 is View.VISIBLE).
                if (view.V0 && !view.O0 && isEmpty)
                {
                    view.t0.visibility = 8
                    i3 = 0
                }
                else
                {
                    i3 = 8
                }
                view.v0.visibility = i3
                view.r()
                view.u()
                // W0 holds the text from the previous call, so filtering runs only when J0 is set
                // and the text differs. For example, with W0 "ab", a callback carrying "ab" again
                // skips it.
                if (view.J0 != null && !TextUtils.equals(s, view.W0))
                {
                    val n2 = view.J0
                    val s2 = s.toString()
                    val d = n2 as PaymentFragment
                    // Empty text filters with null, which for an ArrayAdapter restores the full
                    // list. The filter then runs again with a SuggestionFilterListener attached.
                    if (TextUtils.isEmpty(s2))
                    {
                        (d.suggestionView.getAdapter() as ArrayAdapter<*>).filter.filter(null)
                    }
                    else
                    {
                        (d.suggestionView.getAdapter() as ArrayAdapter<*>).filter.filter(s2)
                    }
                    (d.suggestionView.getAdapter() as ArrayAdapter<*>).filter.filter(s2, SuggestionFilterListener(d))
                    // Uses the suggestionCount held at this moment: zero or below shows the empty
                    // view, and any positive count hides it.
                    if (d.suggestionCount > 0)
                    {
                        d.emptyView.visibility = 8
                    }
                    else
                    {
                        d.emptyView.visibility = 0
                    }
                }
                // Updated on every call, even without J0, so the comparison above always sees the
                // latest text.
                view.W0 = s.toString()
            }

            // Kind 3 does its work only in afterTextChanged.
            3 -> {}
            4 ->
            {
                // Strips non-digits; the flag keeps the setText below from re-entering this branch
                val activity = target as MobileNumberActivity
                if (activity.isSubmitting) return
                val s3 = s.toString()
                // For example, "98-76 54" becomes "987654".
                val cleaned = s3.replace("[^0-9]".toRegex(), "")
                // Only text that actually changed is rewritten, so digit-only text passes through
                // without a setText.
                if (s3 != cleaned)
                {
                    activity.isSubmitting = true
                    activity.binding.etPhoneNumber.setText(cleaned)
                    // Puts the caret after the last digit so typing continues at the end.
                    activity.binding.etPhoneNumber.setSelection(cleaned.length)
                    // Cleared right after the rewrite so the next user edit is processed again.
                    activity.isSubmitting = false
                }
            }

            else ->
            {
                (target as g_2).invoke(s.toString())
            }
        }
    }

    override fun afterTextChanged(s: Editable?)
    {
        when (kind)
        {
            // Kinds 0 to 2, and any kind above 4, do nothing after an edit.
            0, 1, 2 -> {}
            3 ->
            {
                val e1 = target as PanVerificationFragment
                // Only exactly ten characters triggers this. A null text or any other length, such
                // as 9 or 11, leaves keyboard and focus alone.
                if (s != null && s.length == 10)
                {
                    val editText = e1.b!!.v as EditText
                    // "input_method" is the Context.INPUT_METHOD_SERVICE name. The keyboard is
                    // hidden using the field's window token with no flags.
                    val inputMethodManager = e1.requireActivity().getSystemService("input_method") as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(editText.windowToken, 0)
                    (e1.b!!.v as EditText).clearFocus()
                }
            }

            4 ->
            {
                val activity = target as MobileNumberActivity
                // Mirrors kind 3 for the phone number field, reaching ten characters hides the
                // keyboard and clears focus.
                if (s != null && s.length == 10)
                {
                    val editText2 = activity.binding.etPhoneNumber
                    val inputMethodManager2 = activity.getSystemService("input_method") as InputMethodManager
                    inputMethodManager2.hideSoftInputFromWindow(editText2.windowToken, 0)
                    activity.binding.etPhoneNumber.clearFocus()
                }
            }

            else -> {}
        }
    }

    private fun onEditFinished(e: Editable)
    {
    }

    private fun onEditStarted(e: Editable)
    {
    }

    private fun onEditCleared(s: Editable)
    {
    }

    private fun onEditReset(s: Editable)
    {
    }

    private fun onTextReplaced(start: Int, before: Int, count: Int, s: CharSequence)
    {
    }

    private fun onTextInserted(start: Int, before: Int, count: Int, s: CharSequence)
    {
    }

    private fun onTextRemoved(start: Int, before: Int, count: Int, s: CharSequence)
    {
    }

    private fun onTextSet(start: Int, before: Int, count: Int, s: CharSequence)
    {
    }

    private fun onTextCommitted(start: Int, before: Int, count: Int, s: CharSequence)
    {
    }

    private fun onTextPreview(start: Int, before: Int, count: Int, s: CharSequence)
    {
    }

    private fun onTextUpdate(start: Int, before: Int, count: Int, s: CharSequence)
    {
    }
}
