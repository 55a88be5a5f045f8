/*
 * A font weight from 1 to 1000, ordered by its number, with named constants at each hundred from
 * 100 to 900.
 */
package app.typeface

data class FontWeight(val weight: Int) : Comparable<FontWeight> {
    init {
        // Out-of-range values such as 0 or 1001 throw IllegalArgumentException.
        require(weight in 1..1000) { "Font weight can be in range [1, 1000]. Current value: $weight" }
    }

    override fun compareTo(other: FontWeight): Int {
        return weight.compareTo(other.weight)
    }

    companion object {
        private val Thin = FontWeight(100)
        private val ExtraLight = FontWeight(200)
        val Light = FontWeight(300)
        val Normal = FontWeight(400)
        val Medium = FontWeight(500)
        val SemiBold = FontWeight(600)
        val Bold = FontWeight(700)
        private val ExtraBold = FontWeight(800)
        private val Black = FontWeight(900)

        /**
         * These aliases are the same instances, so All holds nine distinct weights, including the
         * private ones, in ascending order.
         */
        val Regular = Normal
        val Medium2 = Medium
        val SemiBold2 = SemiBold
        val All = listOf(
            Thin, ExtraLight, Light, Regular, Medium2, SemiBold2, Bold, ExtraBold, Black
        )
    }
}
