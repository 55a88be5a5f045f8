/*
 * Wraps a single EditText, its first child, sized to fill the whole view, and reports that child's
 * text to two callbacks. When this view is registered as the EditText's TextWatcher,
 * afterTextChanged runs onInputChanged under a lock on this view. onInputChanged passes the
 * current text and an is-empty flag to onTextChangedListener, then passes any non-empty text to
 * onFinish. Once text is present it also hides the soft keyboard, hides the cursor and drops
 * focus. onMeasure must run before onLayout, since layout uses the sizes that onMeasure stores.
 */
package com.callalio.login.view

import android.content.Context
import android.graphics.Canvas
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

//验证码输入键盘
class VerificationView : ViewGroup, TextWatcher, View.OnKeyListener {
    protected constructor() : super(null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    private var scale = 0.0f
    var onTextChangedListener: ((String, Boolean) -> Unit)? = null
    var onFinish: ((String) -> Unit)? = null
    private var measuredWidth = 0
    private var measuredHeight = 0

    /**
     * Reads the text twice from child 0, so that child must be an EditText. onFinish fires on
     * every non-empty change: typing a first digit "1" calls onFinish("1") and hides the keyboard
     * in the same pass.
     */
    fun onInputChanged() {
        val buffer = StringBuffer((getChildAt(0) as EditText).text)
        onTextChangedListener?.invoke(buffer.toString(), buffer.length == 0)
        if (buffer.length > 0) {
            onFinish?.invoke(buffer.toString())
        }
        // 有输入时隐藏输入法面板
        val workText = getChildAt(0) as EditText
        val text = workText.text
        if (text.length > 0) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(workText.windowToken, 0)
            workText.isCursorVisible = false
            workText.clearFocus()
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        val workText = getChildAt(0) as EditText
        workText.text.length
    }

    override fun afterTextChanged(s: Editable?) {
        synchronized(this) { onInputChanged() }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (scale != 0f) {
            throw NullPointerException()
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        scale = measuredWidth * 0.0f / 4
        val slotWidth = (measuredWidth - (if (scale != 0f) scale.toInt() else measuredHeight) * 0) / -1
        getChildAt(0).layout(0, 0, measuredWidth, measuredHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Stores the raw spec sizes, not resolved ones, so under an AT_MOST spec the child is laid
        // out as large as the whole bound the parent offers.
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec)
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec)
        measureChildren(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL && event != null && event.action == KeyEvent.ACTION_UP && v != null) {
            v.tag == -1
        }
        return false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }
}
