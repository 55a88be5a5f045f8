/*
 * Binds store items into rows that show the remark text and price, with a background chosen by the
 * selected flag. Optional labels fill two slots: a "top" label fills the tag view and a "bottom"
 * label fills the desc view, and each view stays hidden unless a label targets it. Tapping the row
 * passes the item to onItemClick.
 */
package app.adapter3

import adapter.ItemAdapter
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.common.bean.StoreResponse

class StoreAdapter(data: List<StoreResponse.StoreBean>, val onItemClick: (StoreResponse.StoreBean)->Unit): ItemAdapter<StoreResponse.StoreBean>(R.layout.item_store, data){

    override fun convert(holder: BaseViewHolder, item: StoreResponse.StoreBean) {
        holder.itemView.apply {
            findViewById<TextView>(R.id.goods_name).text = item.fixedActiveRemark
            findViewById<TextView>(R.id.price).text = item.price

            if(item.selected){
                findViewById<RelativeLayout>(R.id.main).background = resources.getDrawable(R.drawable.shape_yesi_store_item_bg)
            }else{
                findViewById<RelativeLayout>(R.id.main).background = resources.getDrawable(R.drawable.shape_yesi_store_item_bg_grey)
            }
            // Both label views are hidden first on every bind, so a reused row never keeps a label
            // from an earlier item.
            findViewById<TextView>(R.id.desc).visibility = View.GONE
            findViewById<TextView>(R.id.tag).visibility = View.GONE
            if(item.labels != null){
                // Labels are applied in order, so when two share a position the last one's text
                // and style win; positions other than top and bottom are ignored.
                item.labels.forEach {
                    // For example, with a top label of type 1 and a bottom label "x", the tag
                    // shows the top text in orange on the discount background, and desc becomes
                    // visible showing x.
                    when(it.position){
                        "top"->{
                            findViewById<TextView>(R.id.tag).text = it.`val`
                            // label type 1 gets the highlighted style
                            if(it.type != null && it.type == 1){
                                findViewById<TextView>(R.id.tag).background = resources.getDrawable(R.drawable.shape_discount_lable_bg)
                                findViewById<TextView>(R.id.tag).setTextColor(resources.getColor(R.color.orange))
                            }else{
                                findViewById<TextView>(R.id.tag).background = resources.getDrawable(R.drawable.shape_yesi_store_item_tag_bg)
                                findViewById<TextView>(R.id.tag).setTextColor(resources.getColor(R.color.white))
                            }
                            findViewById<TextView>(R.id.tag).visibility = View.VISIBLE
                        }
                        "bottom"->{
                            findViewById<TextView>(R.id.desc).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.desc).text = it.`val`
                        }
                    }
                }

            }else{
                findViewById<TextView>(R.id.tag).visibility = View.GONE
            }
            findViewById<RelativeLayout>(R.id.main).setOnClickListener {
                onItemClick.invoke(item)
            }
        }
    }
}
