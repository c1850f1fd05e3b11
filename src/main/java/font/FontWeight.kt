/*
 * Wraps a font weight that must lie in 1..1000, and orders, compares and hashes it by that number
 * alone.
 */
package font

import util.Preconditions

class FontWeight(val weight: Int) : Comparable<FontWeight> {

    override fun compareTo(other: FontWeight): Int = weight.compareTo(other.weight)

    init {
        // The range is inclusive: 1 and 1000 pass, while 0 and 1001 go to Preconditions.fail. NONE
        // (0) is therefore outside the allowed range for a FontWeight.
        if (weight !in 1..1000) {
            Preconditions.fail("Font weight can be in range [1, 1000]. Current value: $weight")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontWeight) return false

        if (weight != other.weight) return false

        return true
    }

    override fun hashCode(): Int = weight.hashCode()

    override fun toString(): String {
        return "FontWeight(weight=$weight)"
    }

    companion object {
        const val NONE: Int = 0

        /**
         * Running these nine constructors when the companion is initialised also checks each
         * standard value against the range.
         */
        init {
            // Builds the standard weights once; the list itself is not kept.
            listOf(
                FontWeight(100),
                FontWeight(200),
                FontWeight(300),
                FontWeight(400),
                FontWeight(500),
                FontWeight(600),
                FontWeight(700),
                FontWeight(800),
                FontWeight(900)
            )
        }
    }
}
