/*
 * Applies a requested selection range to the text field value and reports whether it changed
 * anything; only singleLine instances do any work. When relativeToOriginal is false, start and end
 * are first mapped through layoutInput.OooO00o. A new in-bounds range is sent through
 * currentState.onValueChange with the text unchanged. An out-of-bounds range only hides the
 * floating toolbar and resets the handle state.
 */
package app.answersheet

import Oooo00O.o000000_2
import app.text.edit.o0000Ooo_2
import app.text.edit.o0ooOOo_2

class SelectionUpdater(
    private val layoutInput: o0ooOOo_2,
    private val singleLine: Boolean,
    private val value: o0000Ooo_2,
    private val editor: o000000_2,
    private val currentState: TextInputState
) : (Int, Int, Boolean) -> Boolean {
    override fun invoke(start: Int, end: Int, relativeToOriginal: Boolean): Boolean {
        val handleState = SelectionHandleState.None
        val newStart = if (relativeToOriginal) start else layoutInput.OooO00o(start)
        val newEnd = if (relativeToOriginal) end else layoutInput.OooO00o(end)

        var updated = false
        if (singleLine) {
            val currentSelection = value.OooO0O0_4
            // The packed selection keeps its start in the upper 32 bits. A range equal to the
            // current one does nothing and returns false.
            val changed = newStart != (currentSelection shr 32).toInt() ||
                newEnd != o0ooOO0.o0_2.OooO0Oo(currentSelection)

            if (changed) {
                // Bounds are checked on the ordered pair, so a reversed range is allowed: start 4,
                // end 1 passes on 5-character text, while end 8 fails.
                val minOffset = minOf(newStart, newEnd)
                val maxOffset = maxOf(newStart, newEnd)

                if (minOffset >= 0 && maxOffset <= value.OooO00o_5.length) {
                    // A non-empty range from mapped offsets goes to editor.OooO0oo. An empty
                    // range, or any relativeToOriginal request, hides the toolbar and sets the
                    // handle state to None.
                    if (!relativeToOriginal && newStart != newEnd) {
                        editor.OooO0oo()
                    } else {
                        editor.OooO0Oo?.showFloatingToolbar = false
                        editor.OooOOO(handleState)
                    }
                    currentState.onValueChange.invoke(
                        o0000Ooo_2(value.OooO00o_5, OooO0o0.OooOOOO_2.OooO0O0(newStart, newEnd), null)
                    )
                    updated = true
                } else {
                    // 选区越界时不更新内容，只退出选择状态
                    editor.OooO0Oo?.showFloatingToolbar = false
                    editor.OooOOO(handleState)
                }
            }
        }
        return updated
    }
}
