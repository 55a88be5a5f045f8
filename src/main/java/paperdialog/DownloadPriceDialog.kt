package paperdialog

import android.text.SpannableString
import android.view.View
import android.widget.TextView
import com.callalio.paper.R
import ui.BaseDialogFragment

/**
 * The price of a download before it is bought: the title, what the price is for and the price; the
 * confirm button runs [onConfirm], and closing the dialog any other way runs [onCancel].
 */
open class DownloadPriceDialog(
    private val price: String,
    private val title: String,
    private val content: SpannableString,
    private val onConfirm: () -> Any?,
    private val onCancel: () -> Any?
) : BaseDialogFragment() {
    private var confirmed = false

    override fun getLayoutId() = R.layout.dialog_download_price

    override fun initView(root: View) {
        root.findViewById<TextView>(R.id.tv_price_title).text = title
        root.findViewById<TextView>(R.id.tv_price_content).text = content
        root.findViewById<TextView>(R.id.tv_price).text = getString(R.string.download_price, price)
        root.findViewById<View>(R.id.tv_price_confirm).setOnClickListener {
            confirmed = true
            dismiss()
            onConfirm()
        }
        root.findViewById<View>(R.id.tv_price_cancel).setOnClickListener { dismiss() }
    }

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        if (!confirmed) onCancel()
    }
}
