/*
 * Renders one row of the photo record list from an item index. It looks up the record, optionally
 * shows its creation time as a date header, then hands off to PhotoRecordItem. The click handlers
 * are bundled with the record in PhotoItemCallbacks.
 */
package paper.ui.photozujuan

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.callalio.common.bean.kt.PhotoRecordBean

/**
 * 拍照组卷记录列表的单项内容
 */
class PhotoRecordListItem(
    private val items: List<PhotoRecordBean>,
    private val onImageClick: (String) -> Unit,
    private val onItemAction: (PhotoRecordBean) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be within the bounds of items.
        val item = items[index]
        Column {
            // showDate must be set; a null value throws NullPointerException.
            if (item.showDate!!) {
                Text(
                    text = item.createTime,
                    color = Color(0xFF666666),
                    fontSize = 12.sp,
                    fontWeight = FontWeight(500),
                    modifier = Modifier.padding(start = 15.dp, top = 15.dp)
                )
            }
            val callbacks = PhotoItemCallbacks(onImageClick, item, onItemAction)
            PhotoRecordItem(item, callbacks)
        }
    }
}
