/*
 * Renders score tasks as rows showing the button label, title, remark, score reward and an
 * optional thumbnail loaded through Glide. The task's finishStatus picks the button background,
 * and tapping the button passes the task to onItemClick.
 */
package app.adapter3

import adapter.ItemAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.playback.GlideImageLoader
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.common.bean.score.ScoreTaskBean

 class ScoreTaskAdapter(list: ArrayList<ScoreTaskBean>, val onItemClick: (ScoreTaskBean)->Unit):ItemAdapter<ScoreTaskBean>(
    R.layout.item_score_task,list) {
    override fun convert(holder: BaseViewHolder, item: ScoreTaskBean) {
        holder.itemView.apply {
            findViewById<TextView>(R.id.btn).text = item.btnName
            findViewById<TextView>(R.id.title).text = item.name
            findViewById<TextView>(R.id.desc).text = item.remark
            // Puts a plus sign before the score and a fixed suffix after it, so a score of 5 shows
            // as +5 followed by that suffix.
            findViewById<TextView>(R.id.score).text = "+${item.score}\u79EF\u5206"
            // A null thumbUrl skips loading, and a null request manager ends the chain through the
            // safe calls.
            item.thumbUrl?.let {
                GlideImageLoader.getRequestManager(context)?.load(it)?.into(findViewById<ImageView>(R.id.homework_image))
            }
            // button background depends on the finish status
            when(item.finishStatus){
                // Statuses 0, 1 and 2 each map to one drawable; any other value assigns no
                // background in this bind.
                0-> findViewById<TextView>(R.id.btn).background = ContextCompat.getDrawable(context, R.drawable.shape_btn_yellow)
                1-> findViewById<TextView>(R.id.btn).background = ContextCompat.getDrawable(context, R.drawable.shape_gradient_btn_bg)
                2-> findViewById<TextView>(R.id.btn).background = ContextCompat.getDrawable(context, R.drawable.shape_btn_grey)
            }
            findViewById<TextView>(R.id.btn).setOnClickListener {
                onItemClick.invoke(item)
            }
        }
    }
}
