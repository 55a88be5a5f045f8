package barcode

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.Writer
import com.google.zxing.common.BitMatrix

/** zxing's barcode format, as app.compose.util.ComposeUtils names it. */
typealias CodeFormat = BarcodeFormat

/** zxing's Writer for a writer that encodes without hints: the hinted form is the plain one. */
interface CodeWriter : Writer {
    override fun encode(contents: String, format: BarcodeFormat, width: Int, height: Int, hints: Map<EncodeHintType, *>?): BitMatrix =
        encode(contents, format, width, height)
}
