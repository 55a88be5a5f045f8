/*
 * Wraps an Int callback and passes each value straight to it.
 */
package paper.ui.photozujuan

class IntCallbackForwarder(val callback: (Int) -> Unit) : (Int) -> Unit {
    override fun invoke(value: Int) {
        callback(value)
    }
}
