/*
 * Decides which calls are exempt from payload encryption by reducing URLs to paths and matching
 * them against exact paths or trailing-star prefix patterns.
 */
package app.loan.repository

import java.net.URI

object EndpointMatcher {
    // Method list
    val excludedMethods = setOf(
        "GET", "DELETE", "HEAD", "OPTIONS",
    )

    // Request + response encryption should be skipped
    val exactPaths = setOf(
        "/auth/app-version",
    )

    val wildcardPaths = setOf(
        "/some/end/points/*",
    )

    /**
     * Absolute http or https URLs are reduced to their path. Any other input, or a URL that fails
     * to parse, comes back unchanged.
     */
    fun extractPath(url: String): String {
        return try {
            if (url.startsWith("http")) {
                URI(url).path!! // "https://api.example/auth/ping" -> "/auth/ping"
            } else {
                url
            }
        } catch (e: Exception) {
            url
        }
    }

    fun matchesPattern(path: String, patterns: Set<String>): Boolean {
        return patterns.any { pattern ->
            if (pattern.endsWith("*")) {
                val prefix = pattern.dropLast(1)
                path.startsWith(prefix)
            } else {
                path == pattern
            }
        }
    }

}
