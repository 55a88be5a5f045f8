/*
 * Lets only ASCII letters that are not already in the answer field through, uppercased; e.g.
 * typing "b" into "AB" is dropped and "c" becomes "C".
 */
package app.adapter

import android.text.InputFilter
import android.text.Spanned
import android.widget.EditText
import java.util.Locale
import java.util.regex.Pattern

class UpperCaseInputFilter(val answerEdit: EditText) : InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence {
        // Deletions arrive with an empty source, so returning "" lets them go through.
        if (source.isNullOrBlank()) {
            return ""
        }
        val p = Pattern.compile("[a-zA-Z]+")
        val m = p.matcher(source)
        // 判断 edit 中是否存在 source 的字符
        val isDuplicate: Boolean = answerEdit.text.contains(source, ignoreCase = true)
        return if (!m.matches() || isDuplicate) "" else source.toString().uppercase(Locale.getDefault())
    }
}
