/*
 * Shows the layout popup_window_paper_detail_guide as its content in a BasePopupWindow attached to
 * the given activity.
 */
package com.callalio.paper.popupwindow

import com.callalio.common.base.BaseActivity
import com.callalio.paper.R
import razerdp.basepopup.BasePopupWindow

class PaperDetailGuidePopupWindow(activity: BaseActivity) : BasePopupWindow(activity) {

    init {
        setContentView(R.layout.popup_window_paper_detail_guide)
    }
}
