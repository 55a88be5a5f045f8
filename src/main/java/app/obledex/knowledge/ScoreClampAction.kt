package app.obledex.knowledge

import androidx.compose.runtime.MutableState
import app.util.CollectionUtils
import java.util.regex.Pattern
import kotlin.jvm.functions.Function1

class ScoreClampAction
    (val minValue: Int, val maxValue: Int, val onExceed: () -> Unit, val onResult: (Int) -> Unit, val resultState: MutableState<Int>) :
    Function1<String, Unit> {
    override fun invoke(text: String) {
        // Every non-digit is dropped, so "-12.5" becomes "125"; signs and decimal points are lost.
        val cleaned = Pattern.compile("[^\\d]").matcher(text).replaceAll("")
        // -1 when the input holds no parsable number
        val num = try {
            // At least minValue; an empty string fails toFloat and yields -1 instead.
            maxOf(CollectionUtils.toIntValue(cleaned.toFloat()), minValue)
        } catch (_: Exception) {
            -1
        }
        val clamped = if (num > maxValue) {
            onExceed()
            minOf(maxValue, num)
        } else num
        setIntState(resultState, clamped)
        // onResult receives the clamped number: with max 100, input "150" stores 100, calls
        // onExceed, then reports 100.
        onResult(clamped)
    }
}
