/*
 * A shared no-argument function object that does nothing when invoked.
 */
package app.ui3

object DefaultValueProvider:() -> Unit {
    override fun invoke() {
        
    }
}
