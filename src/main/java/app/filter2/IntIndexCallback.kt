/*
 * Wraps an Int callback so it can be passed on as a Function1.
 */
package app.filter2

class IntIndexCallback(
    private val function: Function1<Int, Unit>
) : Function1<Int, Unit> {
    override fun invoke(p: Int): Unit = function.invoke(p)
}
