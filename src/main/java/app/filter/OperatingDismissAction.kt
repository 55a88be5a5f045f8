/*
 * Saves a preference keyed by the bean's scene, made of its version, the window's separator and
 * DONT_SHOW. It then clears the window's recordShown flag and dismisses the popup.
 */
package app.filter

import com.callalio.common.bean.OperatingBean
import com.callalio.common.bean.OperatingSceneStatus
import com.callalio.common.popupwindow.OperatingPopupWindow
import app.util8.PrefsHelper

internal class OperatingDismissAction(
    private val bean: OperatingBean,
    private val window: OperatingPopupWindow
) : () -> Unit {
    override fun invoke() {
        PrefsHelper.putString(bean.scene, bean.version + window.separator + OperatingSceneStatus.DONT_SHOW)
        window.recordShown = false
        window.dismissPopup()
    }
}
