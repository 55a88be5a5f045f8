/*
 * When pattern is non-empty, each regex match in the text is wrapped in a clickable span colored
 * with textColor before the text reaches AppCompatTextView. Match starts and texts are kept in two
 * parallel lists that are cleared on each setText. Changing pattern or textColor does not restyle
 * the current text until setText runs again.
 */
package com.callalio.common.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import java.util.regex.Pattern

class DiyStyleTextView(context: Context, attributeSet: AttributeSet) : AppCompatTextView(context,attributeSet) {
    @JvmField
    var textColor:Int = 0
    //正则表达式
    var pattern :String? = ""
    // 开始位置集合
    private val matchStarts: MutableList<Int> = ArrayList()
    // 匹配文字集合
    private val matchTexts: MutableList<String> = ArrayList()

    inner class KeywordClickSpan(clickText: String) : ClickableSpan() {
        override fun onClick(widget: View) {
            TODO("not implemented")
        }

        // Not calling super means only the color is set, so no underline is added.
        override fun updateDrawState(ds: TextPaint) {
            ds.color = textColor
        }
    }

    override fun setText(stringText: CharSequence?, type: TextView.BufferType) {
        var result = stringText
        // Null or empty text is passed to super unchanged.
        if (!TextUtils.isEmpty(result)) {
            val builder = SpannableStringBuilder(result)
            if (!TextUtils.isEmpty(pattern)) {
                matchStarts.clear()
                matchTexts.clear()
                val pattern = Pattern.compile(pattern!!)
                val matcher = pattern.matcher(result)

                // Each find resumes after the previous match, so matches never overlap. For
                // example, pattern "ab" on "abab" gives starts 0 and 2, and spans 0 to 2 and 2 to
                // 4.
                while (matcher.find()) {
                    matchTexts.add(matcher.group())
                    matchStarts.add(matcher.start())
                }

                for (index in matchStarts.indices) {
                    builder.setSpan(
                        KeywordClickSpan(matchTexts[index]),
                        matchStarts[index],
                        matchStarts[index] + matchTexts[index].length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            result = builder
        }
        super.setText(result, type)
    }
}
