package security

/** Outcome of a device security check, kept by SecurityStatusCache. */
data class DialogResult(
    val isRooted: Boolean,
    val level: SecurityLevel,
    val checks: List<String>,
    val failedChecks: Int
)
