/*
 * Supplies a shared function object that returns false whenever invoked.
 */
package app.functions

object ConstantFalse : () -> Boolean {
    override fun invoke(): Boolean {
        return false
    }
}
