/*
 * Applies delta to the input field and always returns true. With an active inputSession, the edit
 * goes through editProcessor and then to onValueChange. Without one, the value is rebuilt directly
 * from delta's text.
 */
package app.answersheet

/**
 * 用给定文本替换输入框的全部内容。
 */
class TextEditAction(
    private val state: TextInputState,
    private val textProcessor: o00oO0o.o0000O0_2
) : (o0ooOO0.o00O_2) -> Boolean {
    override fun invoke(delta: o0ooOO0.o00O_2): Boolean {
        val editable = state.inputSession

        if (editable != null) {
            // The two commands run in order, with the second carrying delta. The result reaches
            // the session only when its OooO00o check passes, but onValueChange receives it either
            // way.
            val commands = listOf<app.text.edit.OooOO0_2>(
                app.text.edit.OooO0OO_2(),
                app.text.edit.OooO0O0_2(delta)
            )
            val processor = state.editProcessor
            val onValueChange = state.onValueChange
            val newValue = processor.OooO00o(commands)
            if (editable.OooO00o()) {
                editable.OooO0O0.OooO0o0(null, newValue)
            }
            onValueChange.invoke(newValue)
            return true
        }

        val mutableValue = delta.OooOO0
        val length = mutableValue.length
        // The cursor is collapsed at the end of the text, so a 5-character text gets selection 5
        // to 5.
        val restored = oo0o0Oo.o0000Ooo_2(
            mutableValue,
            OooO0o0.OooOOOO_2.OooO0O0(length, length)
        )
        state.onValueChange.invoke(restored)
        return true
    }
}
