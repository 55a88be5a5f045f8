/*
 * Handles a tap on a message-centre row by reading the row's MessageTypeBean from the adapter and
 * starting MessageListActivity with that bean's fields as extras.
 */
package listener

import android.content.Intent
import android.view.View
import com.callalio.common.bean.message.MessageTypeBean
import com.callalio.main.activity.MessageCenterActivity
import com.callalio.main.activity.MessageListActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * Message centre rows: a tapped category opens its message list (kind 2) with the category id,
 * title and unread count.
 */
class MessageItemSelectListener(private val activity: MessageCenterActivity, private val kind: Int) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Listeners built with any other kind ignore the click.
        if (kind != 2) return
        // The cast throws ClassCastException if the adapter holds anything other than
        // MessageTypeBean rows.
        val type = adapter.getItem(position) as MessageTypeBean
        activity.startActivity(
            Intent(activity, MessageListActivity::class.java)
                .putExtra("catalog_id", type.id)
                .putExtra("message_title", type.catName)
                .putExtra("unknown_count", type.unknownCount)
        )
    }
}
