package app.adapter4

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.callalio.common.bean.Question
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import paper.PaperSourceUtils

/**
 * Shows the row actions that the list's handler acts on (item_question starts each gone) on every
 * row the list puts on screen; onRow then sets those that depend on the row's question.
 */
fun BaseQuickAdapter<*, BaseViewHolder>.showRowActions(list: RecyclerView, vararg ids: Int, onRow: (BaseViewHolder, Question) -> Unit = { _, _ -> }) =
    list.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            val holder = list.getChildViewHolder(view) as? BaseViewHolder ?: return
            val question = getItemOrNull(holder.bindingAdapterPosition - headerLayoutCount) as? Question ?: return
            for (id in ids) holder.setGone(id, false)
            onRow(holder, question)
        }

        override fun onChildViewDetachedFromWindow(view: View) {}
    })

/**
 * The rows of ActivityClickListener's chapter and hot-question lists (kinds 1 and 2): the actions
 * it acts on, 来源 where the question has a paper to open, 视频 where it has a video, and 下载, which
 * the row adds. The basket and video icons sit inside ll_cart and tv_see_explanation, which these
 * handlers act on, so a tap on an icon goes to them.
 */
fun QuestionAdapter.showChapterRowActions(list: RecyclerView) {
    addChildClickIds(R.id.iv_download)
    getChildClickViewIds().removeAll(listOf(R.id.iv_add_to_basket, R.id.iv_video))
    showRowActions(list, R.id.tv_details, R.id.iv_analytic, R.id.iv_download, R.id.ll_cart, R.id.iv_collection,
        R.id.iv_feedback, R.id.iv_share) { holder, question ->
        holder.setGone(R.id.tv_source, PaperSourceUtils.firstValid(question.paperSources) == null)
            .setGone(R.id.tv_see_explanation, question.video.isNullOrEmpty())
    }
}

/**
 * Shows on each action the image that the row's own code sets on the state view, where a list shows
 * the action in its place: an image action takes the image, a word takes it beside it. So a tap on
 * 加入试题篮 or 收藏 shows there what it changed.
 */
fun BaseViewHolder.showStateOn(state: Int, vararg actions: Int): BaseViewHolder {
    val image = getView<ImageView>(state).drawable?.constantState
    for (id in actions) when (val action = getView<View>(id)) {
        is ImageView -> action.setImageDrawable(image?.newDrawable())
        is TextView -> action.setCompoundDrawablesWithIntrinsicBounds(image?.newDrawable(), null, null, null)
    }
    return this
}
