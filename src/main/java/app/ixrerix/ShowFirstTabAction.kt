/*
 * No-argument action that also selects tab 0 on the view model.
 */
package app.ixrerix

class ShowFirstTabAction(private val model: PaperSettingViewModel) : Function0<Unit> {
    override fun invoke() {
        model.selectTab(0)
    }
}
