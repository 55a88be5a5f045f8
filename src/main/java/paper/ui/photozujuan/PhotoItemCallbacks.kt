/*
 * Maps an operation code from a photo record row to a handler: 1 opens the image URL, 2 passes the
 * record, and other codes do nothing.
 */
package paper.ui.photozujuan

import com.callalio.common.bean.kt.PhotoRecordBean

class PhotoItemCallbacks(val onImageClick: (String) -> Unit, val item: PhotoRecordBean, val onItemAction: (PhotoRecordBean) -> Unit) : (Int) -> Unit {
    override fun invoke(op: Int) {
        when (op) {
            1 -> {
                onImageClick(item.imgUrl)
            }

            2 -> {
                onItemAction(item)

            }
        }
    }
}
