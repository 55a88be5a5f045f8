/*
 * Binds message rows with title, body and send time, and styles each row as read or unread. The
 * content and delete views are registered as child-click targets, so taps on them reach the
 * adapter's child-click listener rather than the row click. startLoadMore and clearData only touch
 * the footer and the backing list; the caller still has to add data and refresh.
 */
package app.adapter2

import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.common.bean.message.MessageDetailBean

class MessageDetailAdapter(data: MutableList<MessageDetailBean>) :
  ItemAdapter<MessageDetailBean, BaseViewHolder>(R.layout.item_message_detail, data) {

  init {
    // Registered once in init, so every holder created later wires these two ids.
    addChildClickViewIds(R.id.ll_content, R.id.tv_delete)
  }

  /** A next page is on its way: the end-of-list footer goes until the reply shows the list whole again. */
  fun startLoadMore() = removeAllFooterView()

  /** The rows go before a refresh's first page, so it replaces the list. */
  fun clearData() = data.clear()

  override fun convert(helper: BaseViewHolder, item: MessageDetailBean) {
    with(helper.itemView) {
      findViewById<AppCompatTextView>(R.id.tv_title).text = item.title
      findViewById<AppCompatTextView>(R.id.tv_content).text = item.body
      findViewById<AppCompatTextView>(R.id.tv_time).text = item.sendTime
      // When known is true, the flag is hidden and both texts turn grey; otherwise the flag shows
      // with darker colours. Both branches set all three views, so a recycled row never keeps the
      // previous item's look.
      if (item.known) {
        findViewById<View>(R.id.read_flag).visibility = View.GONE
        findViewById<AppCompatTextView>(R.id.tv_title).setTextColor(ContextCompat.getColor(context, R.color.common_999999))
        findViewById<AppCompatTextView>(R.id.tv_content).setTextColor(ContextCompat.getColor(context, R.color.common_999999))
      } else {
        findViewById<View>(R.id.read_flag).visibility = View.VISIBLE
        findViewById<AppCompatTextView>(R.id.tv_title).setTextColor(ContextCompat.getColor(context, R.color.common_212121))
        findViewById<AppCompatTextView>(R.id.tv_content).setTextColor(ContextCompat.getColor(context, R.color.common_424242))
      }
    }
  }
}
