/*
 * Defers a call of the callback with the index fixed at construction.
 */
package app.filter2

import kotlin.jvm.internal.Lambda

internal class IndexActionThunk(
    private val callback: (Int) -> Unit,
    private val index: Int
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        callback(index)
    }
}
