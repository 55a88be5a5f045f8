package listener

import android.view.View
import api.ApiClient
import app.api.MessageApi
import app.callback.LiveDataBinder
import com.callalio.main.activity.MessageListActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * Message list rows (kind 0): a tapped message is marked read on the row and its detail fetched;
 * MessageListActivity opens the detail's link when it arrives.
 */
class MessageListActivityAdapterHandler(private val activity: MessageListActivity, private val kind: Int) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (kind != 0) return
        val message = activity.messages.getOrNull(position) ?: return
        message.known = true
        adapter.notifyItemChanged(position)
        LiveDataBinder.observe(
            activity.viewModel.messageDetailLiveData,
            ApiClient.create(MessageApi::class.java).getMessageDetail(message.id)
        )
    }
}
