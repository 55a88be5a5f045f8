/*
 * No-argument action that tells the view model to select tab 1.
 */
package app.ixrerix

class ShowTabAction(private val model: PaperSettingViewModel) : Function0<Unit> {
    override fun invoke() {
        model.selectTab (1)
    }
}
