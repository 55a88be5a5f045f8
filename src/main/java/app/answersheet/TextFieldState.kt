/*
 * Mutable holder for one text field identified by sessionId: its current value, change callback,
 * selection, layout and measure results, and scroll and cursor offsets. startHandle and endHandle
 * are created once per instance by the same factory call.
 */
package app.answersheet

import OoooOoO.oO0O0

class TextFieldState(
    initialValue: TextDelegate,
    val sessionId: Long
) {
    var value: TextDelegate = initialValue
    var onValueChange: (o0ooOO0.o0oOOo_2) -> Unit = {}
    var selection: o0ooOO0.o0oOOo_2? = null
    var layoutResult: Oooo00O.OooOo00_2? = null
    var measurePolicy: o00O0O.o000oOoO_2? = null
    var scrollOffset: Long = androidx.compose.ui.geometry.Offset.OooO0OO
    var cursorOffset: Long = oO0O0.OooO

    val startHandle: Oooo0O0.oo00o_2 =
        OooO0o0.OooOOO_2.OooOOo0(Unit, Oooo0O0.o00O00O_2.OooO00o) as Oooo0O0.oo00o_2
    val endHandle: Oooo0O0.oo00o_2 =
        OooO0o0.OooOOO_2.OooOOo0(Unit, Oooo0O0.o00O00O_2.OooO00o) as Oooo0O0.oo00o_2
}
