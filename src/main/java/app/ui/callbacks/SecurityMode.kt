package app.ui.callbacks

/**
 * How a SecureBaseActivity runs its security checks on resume. The order matters:
 * SecureDialogClickListener reads ordinal 2 (STANDARD) as finish, 3/4 as finishAffinity.
 */
enum class SecurityMode { NONE, CLIENT_SIDE_ONLY, STANDARD, CRITICAL, BLOCKING }
