/*
 * Shows PoliticsPaperItemBean entries in item_paper_politics_image_view rows. Each row shows the
 * image from urlPath loaded through Glide with rounded corners, the title, a slash-separated date
 * and the view count. The row click hands the holder, the bean, the shared items list and the code
 * 2 to ActionClickListener.
 */
package app.adapter2

import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.playback.GlideImageLoader
import app.ui.click.ActionClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.common.bean.PoliticsPaperItemBean
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

class PoliticsPaperImageAdapter(
    val items: MutableList<PoliticsPaperItemBean>
) : ItemAdapter<PoliticsPaperItemBean, BaseViewHolder>(R.layout.item_paper_politics_image_view, items) {
    override fun convert(holder: BaseViewHolder, item: PoliticsPaperItemBean) {
        val bean = item
        val image = holder.getView<ImageView>(R.id.iv_image)
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        val tvDate = holder.getView<TextView>(R.id.tv_date)
        val tvViewsNum = holder.getView<TextView>(R.id.tv_read_sum)
        // "yyyy-MM-dd HH:mm:ss" -> "yyyy/MM/dd"
        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        // An updateTime not in yyyy-MM-dd HH:mm:ss form makes parse throw ParseException and the
        // bind fails; a matching one is shown as yyyy/MM/dd.
        tvDate.text = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(format.parse(bean.updateTime))
        tvViewsNum.text = "浏览" + bean.viewsNum
        tvTitle.text = bean.paperName
        // The request manager is nullable; when it is null the safe calls skip loading entirely,
        // and a recycled image view keeps the picture it showed before.
        val requestBuilder = GlideImageLoader.getContextRequestManager(context)
            ?.load(bean.urlPath)
            ?.transform(RoundedCorners(12))
        requestBuilder?.into(image)
        holder.itemView.setOnClickListener(
            ActionClickListener(holder, bean, items, 2)
        )
    }
}
