/*
 * Turns typed text into a count of at least minValue, passing -1 to onParsed when the text holds
 * no digits.
 */
package app.ixrerix

import java.util.regex.Pattern
import kotlin.math.max
import kotlin.math.roundToInt

internal class NumberParseLambda(
    private val minValue: Int,
    private val onParsed: (Int) -> Unit
) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        // Every non-digit is removed, dot included, so "1.5" parses as 15.
        val replaceAll = Pattern.compile("[^\\d]").matcher(p1).replaceAll("")
        var count = -1
        try {
            count = max(replaceAll.toFloat().roundToInt(), minValue)
        } catch (_: Exception) {
            // Not a number: report -1
        }
        onParsed(count)
    }
}
