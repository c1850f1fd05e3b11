package input

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Watcher on one box of a row of one-digit boxes (the OTP screen: actionType 2): a typed digit moves
 * the focus to the next box, a cleared box back to the previous one.
 */
class FieldInputFilter(
    private val index: Int,
    private val actionType: Int,
    private val otpInputs: Array<EditText>,
    private val activity: Activity,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (s == null) return
        if (s.length == 1 && index < otpInputs.size - 1) {
            otpInputs[index + 1].requestFocus()
        } else if (s.isEmpty() && index > 0) {
            otpInputs[index - 1].requestFocus()
        }
    }
}
