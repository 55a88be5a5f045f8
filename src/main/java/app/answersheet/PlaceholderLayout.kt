/*
 * Each time it is invoked, passes its one stored placeable to the scope's OooO0o with zero x and
 * y.
 */
package app.answersheet

/**
 * 将给定的 placeable 放在 (0, 0) 处。
 */
class PlaceholderLayout(
    private val placeable: o00O0O.o000O00_2
) : (o00O0O.o000O00_2.OooO00o_2) -> Unit {
    override fun invoke(scope: o00O0O.o000O00_2.OooO00o_2) {
        scope.OooO0o(placeable, 0, 0)
    }
}
