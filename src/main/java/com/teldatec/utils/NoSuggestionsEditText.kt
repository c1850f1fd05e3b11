/*
 * Phone-number text field that turns off suggestions, autofill, text selection and pasting.
 */
package com.teldatec.utils

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import com.google.android.material.textfield.TextInputEditText

public class NoSuggestionsEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : TextInputEditText(context, attrs) {

    /**
     * This runs after the superclass has applied the XML attributes, so the inputType and
     * imeOptions set here replace any given in the layout.
     */
    init {
        isLongClickable = false
        setTextIsSelectable(false)

        // Disable autofill and keyboard suggestions
        setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS)
        setAutofillHints(null)
        inputType = InputType.TYPE_CLASS_PHONE or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        // Asks the keyboard not to learn from what is typed in this field.
        imeOptions = EditorInfo.IME_FLAG_NO_PERSONALIZED_LEARNING
    }

    override fun isSuggestionsEnabled(): Boolean = false

    override fun getAutofillType(): Int = View.AUTOFILL_TYPE_NONE

    /** Block paste actions */
    override fun onTextContextMenuItem(id: Int): Boolean {
        return when (id) {
            // Returning false reports the item as unhandled, so the paste is never performed.
            android.R.id.paste, android.R.id.pasteAsPlainText -> false
            else -> super.onTextContextMenuItem(id)
        }
    }
}
