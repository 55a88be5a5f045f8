/*
 * Binds three icons in the item_menu_zujuan layout of a BottomDialog: close, share and preview
 * (iv_visibility). Each icon gets a click listener built from the dialog, and for share and
 * preview also from the fragment, plus a fixed number passed as given.
 */
package app.fragment.handlers

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.homework.callbacks.DismissClickListener
import app.player.MultiClickListener
import app.ui.click.EyesModeBindView
import app.ui.click.MultiClickListener3
import com.kongzue.dialogx.dialogs.BottomDialog
import com.callalio.main.R
import com.callalio.main.fragment.ZujuanCenterFragment

class BottomDialogBinder(private val fragment: ZujuanCenterFragment) :
    EyesModeBindView<BottomDialog>(R.layout.item_menu_zujuan) {

    override fun onBind(dialog: BottomDialog?, v: View?) {
        // dialog must be non-null, because the cast to a non-null type throws on null; when v is
        // null, no listener is bound.
        val viewHolder = dialog as BottomDialog

        v?.apply {
            val ivShare = findViewById<AppCompatImageView>(R.id.iv_share)
            val ivPreview = findViewById<AppCompatImageView>(R.id.iv_visibility)

            val ivClose = findViewById<AppCompatImageView>(R.id.iv_close)

            // 绑定 "关闭" 按钮的点击事件
            ivClose.setOnClickListener(DismissClickListener(viewHolder, 3))

            // 绑定 "分享" 按钮的点击事件
            ivShare.setOnClickListener(MultiClickListener(viewHolder, fragment, 6))

            // The preview listener takes the same dialog and fragment as share, but the number 5
            // instead of 6.
            ivPreview.setOnClickListener(MultiClickListener3(viewHolder, fragment, 5))
        }
    }
}
