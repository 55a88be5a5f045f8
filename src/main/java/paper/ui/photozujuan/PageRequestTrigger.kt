/*
 * No-argument callback that always calls the wrapped page callback with 1.
 */
package paper.ui.photozujuan

class PageRequestTrigger(val callback: (Int) -> Unit) : () -> Unit {
    override fun invoke() {
        callback.invoke(1)
    }
}
