package watchers

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.fragment.app.Fragment

/**
 * Auto-advance of one OTP box: a typed digit moves the focus to the next box, a cleared box moves
 * it back to the previous one.
 */
class OtpTextWatcher(
    val index: Int,
    val kind: Int,
    val otpFields: List<EditText>,
    val fragment: Fragment
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (s?.length == 1 && index < otpFields.size - 1) {
            otpFields[index + 1].requestFocus()
        } else if (s.isNullOrEmpty() && index > 0) {
            otpFields[index - 1].requestFocus()
        }
    }
}
