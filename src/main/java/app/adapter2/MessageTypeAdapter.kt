/*
 * Binds message-category rows: an icon, the category name, the latest body, a timestamp and an
 * unread badge. The icon depends on the row's position, not on the item, so it cycles through four
 * images.
 */
package app.adapter2

import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.common.bean.message.MessageTypeBean

class MessageTypeAdapter(data: MutableList<MessageTypeBean>) :
  ItemAdapter<MessageTypeBean, BaseViewHolder>(R.layout.item_message_type, data) {
  override fun convert(helper: BaseViewHolder, item: MessageTypeBean) {
    with(helper.itemView) {
      // The icon is chosen by position modulo 4. Position 5 gives 1 and the interactive icon;
      // position 8 gives 0 and the system icon.
      when (helper.layoutPosition % 4) {
        0 -> findViewById<AppCompatImageView>(R.id.iv_icon).setImageResource(R.mipmap.ic_message_system)
        1 -> findViewById<AppCompatImageView>(R.id.iv_icon).setImageResource(R.mipmap.ic_message_interactive)
        2 -> findViewById<AppCompatImageView>(R.id.iv_icon).setImageResource(R.mipmap.ic_message_notification)
        3 -> findViewById<AppCompatImageView>(R.id.iv_icon).setImageResource(R.mipmap.ic_message_other)
      }
      findViewById<AppCompatTextView>(R.id.tv_title).text = item.catName
      findViewById<AppCompatTextView>(R.id.tv_content).text = item.body
      findViewById<AppCompatTextView>(R.id.tv_time).text = item.sendTimestamp
      if (item.unknownCount > 0) {
        findViewById<AppCompatTextView>(R.id.tv_num).visibility = View.VISIBLE
        // Counts above 99 are capped as text: 150 shows "99+", and 42 shows "42". A count of zero
        // or less hides the badge instead.
        findViewById<AppCompatTextView>(R.id.tv_num).text = if (item.unknownCount > 99) "99+" else {
          item.unknownCount.toString()
        }
      } else {
        findViewById<AppCompatTextView>(R.id.tv_num).visibility = View.GONE
      }
    }
  }
}
