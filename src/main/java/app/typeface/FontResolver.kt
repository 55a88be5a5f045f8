/*
 * Maps a font, a weight, a weight index and a style index, each to a resolved value of the same
 * type.
 */
package app.typeface

interface FontResolver {
    fun resolveFont(font: CardSubjectOption): CardSubjectOption

    fun resolveWeight(weight: FontWeight): FontWeight

    fun resolveWeightIndex(weightIndex: Int): Int

    fun resolveStyleIndex(styleIndex: Int): Int
}
