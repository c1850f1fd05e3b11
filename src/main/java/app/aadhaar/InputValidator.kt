package app.aadhaar

/** PAN format check of the PAN entry screen (the same rule ClickActionHandler kind 8 applies). */
object InputValidator {
    fun isPanNumberValid(pan: String): Boolean = Regex("^[A-Z]{3}P[A-Z][0-9]{4}[A-Z]$").matches(pan)
}
