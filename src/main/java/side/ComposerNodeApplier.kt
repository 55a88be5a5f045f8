package side

/**
 * Where a floating window settles: app/vector/EdgeSnapAnimator reads the ordinal (0, 5 and 12 the nearest
 * horizontal edge, 1 and 8 the left, 2 and 9 the right, 3 and 10 the top, 4 and 11 the bottom, 6 and 13 the
 * nearest vertical edge, 7 and 14 the nearest edge of all).
 */
enum class ComposerNodeApplier {
    DEFAULT, LEFT, RIGHT, TOP, BOTTOM, AUTO_HORIZONTAL, AUTO_VERTICAL, AUTO_SIDE,
    RESULT_LEFT, RESULT_RIGHT, RESULT_TOP, RESULT_BOTTOM, RESULT_HORIZONTAL, RESULT_VERTICAL, RESULT_SIDE
}
