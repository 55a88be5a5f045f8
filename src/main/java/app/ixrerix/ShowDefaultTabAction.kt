/*
 * No-argument action that tells the view model to select tab 0.
 */
package app.ixrerix

class ShowDefaultTabAction(private val model: PaperSettingViewModel) : Function0<Unit> {
    override fun invoke() {
        model.selectTab (0)
    }
}
