/*
 * Adds a grey circle as the end compound drawable of an edit field while it has focus and text,
 * and drops it when either is lost. Lifting a finger over the mark's strip at the right edge
 * empties the text, and the text watcher then hides the mark again. The start, top and bottom
 * drawables set by layout or callers are kept through every change.
 */
package com.callalio.common.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText

/**
 * An edit field with a clear mark at its end: shown while it has focus and text, a tap on it
 * empties the field.
 */
class CleanEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private val clearMark = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(0xFFCCCCCC.toInt())
        // 16dp in pixels, e.g. 32×32 at density 2.0; the bounds must be set here because
        // setCompoundDrawablesRelative draws a drawable at the bounds it already has.
        val size = (16 * resources.displayMetrics.density).toInt()
        setBounds(0, 0, size, size)
    }

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = updateClearMark()
        })
        setOnFocusChangeListener { _, _ -> updateClearMark() }
    }

    private fun updateClearMark() {
        val show = hasFocus() && !text.isNullOrEmpty()
        val d = compoundDrawablesRelative
        // Only the end slot is swapped; the other three drawables are passed back unchanged.
        setCompoundDrawablesRelative(d[0], d[1], if (show) clearMark else null, d[3])
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val mark = compoundDrawablesRelative[2]
        // The hit strip is the mark's width just inside the right padding, and only ACTION_UP is
        // tested, so a press that ends there clears the field.
        if (mark != null && event.action == MotionEvent.ACTION_UP &&
            event.x >= width - paddingRight - mark.bounds.width()
        ) {
            setText("")
            return true
        }
        return super.onTouchEvent(event)
    }
}
