/*
 * Zero-argument callback calling resetFilter with the model's own initialFilter.
 */
package ui.paperinfo

internal class FilterResetAction(private val filterModel: PaperInfoFilterModel) :
    () -> Unit {
    override fun invoke() {
        filterModel.resetFilter(filterModel.initialFilter)
    }
}
