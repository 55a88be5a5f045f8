/*
 * Binds one exchange item card per ScoreCommodityBean. It sizes the card from the screen width,
 * fills in the name, remark and image, and styles the exchange button by whether the score is
 * enough. Taps on that button pass the bound bean to clickCallback.
 */
package app.adapter3

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.core.content.ContextCompat
import adapter.ItemAdapter
import app.playback.GlideImageLoader
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.common.bean.score.ScoreCommodityBean
import kotlinx.android.synthetic.main.kt_item_score_commodity.view.*

class CommodityAdapter(
    list: ArrayList<ScoreCommodityBean>,
    val clickCallback: (ScoreCommodityBean) -> Unit
) : ItemAdapter<ScoreCommodityBean>(R.layout.kt_item_score_commodity, list) {

    override fun convert(helper: BaseViewHolder, item: ScoreCommodityBean) {
        val bean = item
        val view = helper.itemView
        // Display metrics are read again on every bind, so the card width follows the current
        // screen width.
        val windowManager = view.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        val width = metrics.widthPixels

        // 商品卡片宽度取屏幕宽度的 40%
        val layoutParams = view.rl_score_commodity.layoutParams
        // For example, a screen 1080 pixels wide gives a 432-pixel card, and toInt drops any
        // fraction.
        layoutParams.width = (width * 0.4).toInt()
        view.rl_score_commodity.layoutParams = layoutParams
        view.tv_name.text = bean.name
        view.tv_commodity_remark.text = bean.remark
        GlideImageLoader.Context(view.context)?.load(bean.imgUrl)?.into(view.iv_comm_img)
        // Only the button's look and label depend on enough; the click listener below is set in
        // both cases.
        if(bean.enough){
            view.tv_convert_score.background = ContextCompat.getDrawable(view.context, R.drawable.shape_rectangle_red)
            view.tv_convert_score.text = bean.score.toString()+"积分兑换"
        }else{
            view.tv_convert_score.background = ContextCompat.getDrawable(view.context, R.drawable.shape_rectangle_gray)
            view.tv_convert_score.text = bean.score.toString()+"积分不足"
        }
        view.tv_convert_score.setOnClickListener {
            clickCallback(bean)
        }
    }
}
