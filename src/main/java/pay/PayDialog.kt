package pay

import android.text.SpannableString
import paperdialog.DownloadPriceDialog

/** The price of a download before it is paid (DownloadPriceDialog); mask 16 leaves [onCancel] out. */
class PayDialog(
    price: String,
    title: String,
    content: SpannableString,
    onConfirm: () -> Any?,
    onCancel: (() -> Any?)?,
    mask: Int
) : DownloadPriceDialog(price, title, content, onConfirm, if (mask and 16 != 0 || onCancel == null) ({ }) else onCancel)
