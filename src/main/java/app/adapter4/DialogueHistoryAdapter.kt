package app.adapter4

import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.paper.bean.aidoctor.DialogueHistoryItemBean

/**
 * 对话历史适配器
 */
class DialogueHistoryAdapter(
    data: List<DialogueHistoryItemBean>
) : ItemAdapter<DialogueHistoryItemBean, BaseViewHolder>(R.layout.item_dialogue_history, data as MutableList<DialogueHistoryItemBean>) {

    /** 图标资源ID数组 */
    private val iconResIds = arrayOf(
        R.drawable.ic_bg_dialogue_history_item1, // 第1个图标
        R.drawable.ic_bg_dialogue_history_item2, // 第2个图标
    )

    /**
     * Taps on these ids go to the adapter's child click listener, not the item click: the more
     * button (rename/delete menu) and the row itself (reopens the dialogue).
     */
    init {
        // 注册子控件点击
        addChildClickViewIds(R.id.iv_more, R.id.iv_dialog)
    }

    /**
     * 绘制列表项内容
     */
    override fun convert(holder: BaseViewHolder, item: DialogueHistoryItemBean) {
        // 填充数据到视图
        holder.setText(R.id.topicTextView, item.topic)
        // The update time is shown in the description field.
        holder.setText(R.id.desTextView, item.updateTime)
        // 随机选取背景
        holder.setBackgroundResource(R.id.decorImageView, iconResIds.random())
    }
}
