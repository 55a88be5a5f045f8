/*
 * Binds one student rank row per bean: name, student number, score, image count badge and avatar.
 * Each row also gets a MultiClickListener carrying the parent stats adapter, the bean, the whole
 * list and the code 3.
 */
package app.adapter

import android.widget.ImageView
import app.ui.click.MultiClickListener
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.igexin.hwp.R
import com.callalio.homework.bean.StuScoreRankBean
import app.playback.GlideImageLoader

class ScoreRankAdapter(val rankList: ArrayList<StuScoreRankBean>?, val parentAdapter: HomeworkStatsAdapter) :
    BaseQuickAdapter<StuScoreRankBean, BaseViewHolder>(R.layout.include_rank, rankList) {

    override fun convert(holder: BaseViewHolder, item: StuScoreRankBean) {

        // Only the last row hides its divider, e.g. with 5 rows position 4.
        holder.setVisible(R.id.divider, holder.layoutPosition != data.size - 1)
        holder.setText(R.id.stuName, item.name)
        holder.setText(R.id.stuId, item.studentNo)
        // A null score shows as 0; 85.0 shows "85" and 85.5 stays "85.5".
        val score = item.score ?: 0f
        // whole scores are shown without a fractional part
        holder.setText(R.id.stuScore, if (score % 1 == 0f) score.toInt().toString() else score.toString())
        holder.setText(R.id.imgCount, item.imgNum.toString())
        // The badge shows only for more than one image, a null count counting as 0.
        holder.setVisible(R.id.imgCount, (item.imgNum ?: 0) > 1)

        val imgView = holder.getView<ImageView>(R.id.avatar)
        val options = RequestOptions().transform()
        GlideImageLoader.getContextRequestManager(context)?.load(item.imgUrl)?.apply(options)?.into(imgView)
        holder.itemView.setOnClickListener(MultiClickListener(parentAdapter, item, rankList, 3))

    }

}
