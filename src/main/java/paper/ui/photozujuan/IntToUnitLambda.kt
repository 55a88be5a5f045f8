/*
 * A shared (Int) -> Unit function that ignores its argument.
 */
package paper.ui.photozujuan

object IntToUnitLambda : Function1<Int, Unit> {
    override fun invoke(it: Int) {
    }
}
