/*
 * Calls onSelect with the number of titles at the moment it runs.
 */
package app.filter2

import kotlin.jvm.internal.Lambda

internal class SizeReportAction(
    private val onSelect: (Int) -> Unit,
    private val titles: ArrayList<String>
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        onSelect(titles.size)
    }
}
