/*
 * Binds a score history list with two row kinds, chosen by itemType: detail rows with a remark, a
 * date and a signed, coloured score, and date title rows. A detail row's address link is shown
 * only in one case, and tapping it passes the bean to clickCallback.
 */
package app.adapter3

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import adapter.BaseMultiItemAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.common.bean.ScoreDetailBean

class ScoreDetailAdapter(
    pointList: MutableList<ScoreDetailBean>,
    val clickCallback: (ScoreDetailBean) -> Unit
) : BaseMultiItemAdapter<ScoreDetailBean, BaseViewHolder>(pointList) {

    init {
        // 0 积分明细, 1 日期标题
        addItemType(0, R.layout.kt_item_score_detail)
        addItemType(1, R.layout.kt_item_score_title)
    }

    override fun convert(holder: BaseViewHolder, item: ScoreDetailBean) {
        holder.run {
            val bean = item
            when(bean.itemType){
                0 -> {
                    getView<TextView>(R.id.tv_remark).text = bean.remark
                    getView<TextView>(R.id.tv_create_date).text = bean.createDate
                    getView<TextView>(R.id.tv_score).run {
                        // symbol 0 shows the score with a minus in green and symbol 1 with a plus
                        // in red. Any other value leaves the text and colour as the recycled view
                        // had them.
                        if(bean.symbol==0) {
                            text = "-${bean.score}"
                            setTextColor(ContextCompat.getColor(this@ScoreDetailAdapter.context,R.color.green))
                        }
                        if(bean.symbol==1) {
                            text = "+${bean.score}"
                            setTextColor(ContextCompat.getColor(this@ScoreDetailAdapter.context,R.color.red))
                        }
                    }
                    val tvAddress = getView<TextView>(R.id.tv_address_buy).apply {
                        // The link shows only when no address exists and commodityType is 1; every
                        // other combination hides it.
                        if(!bean.addressExists && bean.commodityType==1) this.visibility=View.VISIBLE
                        else this.visibility=View.GONE
                    }
                    tvAddress.run {
                        setOnClickListener {
                            clickCallback(bean)
                        }
                    }

                }
                1 -> {
                    getView<TextView>(R.id.tv_date).text = bean.createDateTitle
                }
            }
        }
    }
}
