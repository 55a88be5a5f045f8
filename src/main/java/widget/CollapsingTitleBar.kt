package widget

/**
 * The paper detail's collapsing title as PaperDetailOffsetListener hands it the header's expanded
 * fraction (1 open, 0 collapsed); the fraction goes on to [onFraction].
 */
class CollapsingTitleBar(private val onFraction: (Float) -> Unit) {
    fun setCollapseFraction(fraction: Float) = onFraction(fraction)
}
