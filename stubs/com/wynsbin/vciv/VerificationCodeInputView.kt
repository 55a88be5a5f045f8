// Stand-in for the VerificationCodeInputView widget (com.wynsbin.vciv), which no registry serves:
// a row of six digit boxes fed by one transparent number field laid over them. The app's
// listeners of the widget (ui.click) take the keys: each typed text moves into the digits, the delete
// key takes the last one back, a long press pastes a copied code.
package com.wynsbin.vciv

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.Gravity
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import ui.click.DeleteKeyListener
import ui.click.InputTextWatcher
import ui.click.LongClickListener

class VerificationCodeInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    interface OnInputListener {
        fun onComplete(code: String)
        fun onInput()
    }

    private val boxes = LinearLayout(context)

    /** The digits typed so far. */
    @JvmField
    val codes = ArrayList<String>()

    /** The number field that takes the keys; emptied after each text, whose digits move into codes. */
    @JvmField
    val editText = EditText(context)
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
        editText.addTextChangedListener(InputTextWatcher(this))
        editText.setOnKeyListener(DeleteKeyListener(this))
        editText.setOnLongClickListener(LongClickListener(this))
    }

    fun setOnInputListener(listener: OnInputListener) {
        this.listener = listener
    }

    /** Empties the boxes for a fresh code. */
    fun clearCode() {
        codes.clear()
        showCode()
    }

    /** Shows the digits in the boxes and tells the listener; six digits complete the code. */
    fun showCode() {
        for (i in 0 until COUNT) (boxes.getChildAt(i) as TextView).text = codes.getOrNull(i) ?: ""
        listener?.onInput()
        if (codes.size == COUNT) listener?.onComplete(codes.joinToString(""))
    }

    companion object {
        private const val COUNT = 6

        /** The number of boxes. */
        @JvmField
        val BOX_COUNT = COUNT

        /** Typed text: its digits join the code, up to six. */
        @JvmStatic
        fun appendDigits(view: VerificationCodeInputView, text: String) {
            for (c in text) if (c.isDigit() && view.codes.size < COUNT) view.codes.add(c.toString())
            view.showCode()
        }

        /** A long press: a copied code's digits replace the typed ones. */
        @JvmStatic
        fun pasteCode(view: VerificationCodeInputView) {
            val clipboard = view.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val copied = clipboard.primaryClip?.getItemAt(0)?.text?.toString() ?: return
            if (copied.none { it.isDigit() }) return
            view.codes.clear()
            appendDigits(view, copied)
        }
    }
}
