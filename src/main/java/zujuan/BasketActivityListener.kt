/*
 * Makes the fragment's root view focusable in touch mode and gives it focus, if the view exists.
 */
package zujuan

import com.callalio.main.fragment.ZujuanCenterFragment

class BasketActivityListener(private val fragment: ZujuanCenterFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.view?.isFocusable = true
        fragment.view?.isFocusableInTouchMode = true
        fragment.view?.requestFocus()
    }
}
