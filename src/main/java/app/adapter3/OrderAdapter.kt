/*
 * Binds one order row: creation time with slash separators, name, order number, paid amount, and a
 * status text and color chosen by status code. Status 1 means waiting for payment, and for product
 * id 2 it also shows the validity period. Status 2 means paid. Taps on the buy button are handed
 * to DispatchClickListener with the row's view, the order and code 14.
 */
package app.adapter3

import adapter.DispatchClickListener
import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import android.view.View
import android.widget.TextView
import app.ui.adapter.ViewColorHelper
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.common.bean.MyOrderBean
import java.text.SimpleDateFormat

class OrderAdapter(
    val orders: MutableList<MyOrderBean>,
    private var listener: () -> Unit
) :
    ItemAdapter<MyOrderBean, BaseViewHolder>(R.layout.my_order_item2, orders) {

    private val fullDateFormat =
        lazy { SimpleDateFormat("yyyy-MM-dd HH:mm:ss") }
    private val shortDateFormat =
        lazy { SimpleDateFormat("MM/dd hh:mm") }

    override fun convert(holder: BaseViewHolder, item: MyOrderBean) {
        val orderBean = item
        val itemView = holder.itemView
        val textTime = itemView.findViewById<TextView>(R.id.text_time)
        val textOrderName = itemView.findViewById<TextView>(R.id.text_oderName)
        val textOderNum = itemView.findViewById<TextView>(R.id.text_oderNum)
        val textMoney = itemView.findViewById<TextView>(R.id.text_money)
        val buy = itemView.findViewById<TextView>(R.id.tv_buy)
        val textPeriodOfValidity = itemView.findViewById<TextView>(R.id.text_periodOfValidity)
        val textStatus = itemView.findViewById<TextView>(R.id.text_status)

        // Replaces every hyphen, so "yyyy-MM-dd HH:mm:ss" shows as "yyyy/MM/dd HH:mm:ss". A null
        // createTime sets null text, and the TextView shows nothing.
        textTime.text = orderBean.createTime?.replace("-", "/")

        // A missing name shows as empty text rather than the word null.
        textOrderName.text = orderBean.orderName ?: ""
        textOderNum.text = "订单号：" + orderBean.orderNo
        textMoney.text = orderBean.payAmount
        // Only codes 1 and 2 set status text. Any other code leaves the text and color from the
        // holder's previous binding.
        when (orderBean.status) {
            1 -> {
                val redColor = R.color.btn_PrimaryDefaultColor
                (ViewColorHelper.applyColorAndFind(itemView, redColor, textStatus, R.id.text_status) as TextView).text =
                    itemView.resources.getString(R.string.wait_pay)
                val orderProductBean = orderBean.product
                // Validity shows only for product id 2 and reads "有效期：start ~ serviceDueDate". Its
                // visibility is set only in the status 1 branch.
                if (orderProductBean.id == 2) {
                    textPeriodOfValidity.visibility = View.VISIBLE
                    textPeriodOfValidity.text =
                        "有效期：" + orderBean.startDate + " ~ " + orderBean.serviceDueDate
                } else {
                    textPeriodOfValidity.visibility = View.GONE
                }
            }
            2 -> {
                val greyColor = R.color.myOrder_pay_success
                (ViewColorHelper.applyColorAndFind(itemView, greyColor, textStatus, R.id.text_status) as TextView).text =
                    itemView.resources.getString(R.string.wait_payed)
            }
        }

        // A new listener is attached on each bind so the click carries the order now shown in this
        // recycled row.
        buy.setOnClickListener(DispatchClickListener(itemView, orderBean, 14))
    }

}
