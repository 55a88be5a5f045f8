/*
 * A share sheet whose four text rows each get a listener holding this dialog and a kind number.
 * The chosen share type is passed on through onClickListener.
 */
package com.callalio.common.dialog

import android.view.View
import app.click.ClickDispatchListener
import app.click.ViewClickHandler
import app.click.ViewClickRouter
import com.callalio.common.R
import ui.click.DispatchClickListener

/**
 * 分享方式: 0 微信好友, 1 朋友圈, 2 链接; 选中后交给 onClickListener
 */
class ShareDialog : CommonDialogFragment() {

    /**
     * lateinit: reading it before it is assigned throws UninitializedPropertyAccessException. That
     * includes reading onShareSelected, whose getter returns this field.
     */
    lateinit var onClickListener: (Int) -> Unit
    /** onClickListener under the name the web page sets it by. */
    var onShareSelected: (Int) -> Unit
        get() = onClickListener
        set(value) { onClickListener = value }

    override fun getLayoutId() = R.layout.dialog_share

    override fun initView(root: View) {
        // Each row uses a different listener class with its own kind, so the mapping from row to
        // share type is held in those classes.
        root.findViewById<View>(R.id.tv_share_wechat).setOnClickListener(ViewClickHandler(this, 5))
        root.findViewById<View>(R.id.tv_share_moments).setOnClickListener(ClickDispatchListener(this, 3))
        root.findViewById<View>(R.id.tv_share_link).setOnClickListener(ViewClickRouter(this, 6))
        root.findViewById<View>(R.id.tv_share_cancel).setOnClickListener(DispatchClickListener(this, 6))
    }

    companion object
}
