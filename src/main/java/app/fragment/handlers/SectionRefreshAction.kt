/*
 * When invoked with no arguments, it saves the basket through fragment.saveBasket.
 */
package app.fragment.handlers

import com.callalio.main.fragment.ZujuanCenterFragment

class SectionRefreshAction(
    private val fragment: ZujuanCenterFragment,
) : Function0<Unit> {
    override fun invoke() {
        fragment.saveBasket()
    }
}
