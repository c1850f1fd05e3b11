/*
 * Accepts an edit only if the whole `source` matches the fragment's `nameRegex` (`filterType` 0)
 * or `digitsRegex` (any other value); returning null keeps the input, while the empty replacement
 * discards it.
 */
package app.aadhaar

import android.text.InputFilter
import android.text.Spanned

class LoanFormInputFilter(
    private val fragment: PersonalDetailsFragment,
    private val filterType: Int
) : InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        return when (filterType) {
            0 -> if (fragment.nameRegex.matches(source!!)) null else ""
            else -> if (fragment.digitsRegex.matches(source!!)) null else ""
        }
    }
}
