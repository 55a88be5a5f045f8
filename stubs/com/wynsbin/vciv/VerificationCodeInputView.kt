// Stand-in for the VerificationCodeInputView widget (com.wynsbin.vciv), which no registry serves:
// a row of six digit boxes fed by one transparent number field laid over them.
package com.wynsbin.vciv

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

class VerificationCodeInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    interface OnInputListener {
        fun onComplete(code: String)
        fun onInput()
    }

    private val boxes = LinearLayout(context)
    private val editText = EditText(context)
    private var listener: OnInputListener? = null

    init {
        val density = resources.displayMetrics.density
        repeat(COUNT) {
            val box = TextView(context).apply {
                gravity = Gravity.CENTER
                textSize = 22f
                setTextColor(Color.BLACK)
                setBackgroundColor(0xFFF2F3F5.toInt())
            }
            boxes.addView(box, LinearLayout.LayoutParams((44 * density).toInt(), (44 * density).toInt()).apply {
                setMargins((6 * density).toInt(), 0, (6 * density).toInt(), 0)
            })
        }
        addView(boxes, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        editText.inputType = InputType.TYPE_CLASS_NUMBER
        editText.filters = arrayOf(InputFilter.LengthFilter(COUNT))
        editText.setTextColor(Color.TRANSPARENT)
        editText.background = null
        editText.isCursorVisible = false
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val code = s?.toString() ?: ""
                for (i in 0 until COUNT) (boxes.getChildAt(i) as TextView).text = code.getOrNull(i)?.toString() ?: ""
                listener?.onInput()
                if (code.length == COUNT) listener?.onComplete(code)
            }
        })
    }

    fun setOnInputListener(listener: OnInputListener) {
        this.listener = listener
    }

    /** Empties the boxes for a fresh code. */
    fun clearCode() {
        editText.setText("")
    }

    private companion object {
        const val COUNT = 6
    }
}
