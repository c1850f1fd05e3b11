package com.teldatec.utils

/** How strictly SecurityStatusCache treats a threat level as blocking. */
enum class EnforcementMode { TESTING, LENIENT, STANDARD, STRICT }
