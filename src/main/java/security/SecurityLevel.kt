package security

/** Device threat level, ordered: the checks compare with >=. */
enum class SecurityLevel { NONE, MEDIUM, HIGH, CRITICAL }
