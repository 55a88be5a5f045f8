package app.ui.click2

/**
 * Shared callback for places that need a Function0 but should do nothing.
 */
object NoOpAction : Function0<Unit> {
    override fun invoke() {}

    /** This object, under the name the wechat-follow dialog reads. */
    @JvmField val instance: NoOpAction = this
}
