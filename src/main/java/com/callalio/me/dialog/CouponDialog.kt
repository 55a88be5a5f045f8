/*
 * Opens the coupon chooser through newInstance, which packs the type, button colour, coupon list,
 * preselected id and price into the arguments. initView reads them back, preselects the coupon
 * whose id matches and builds the list, whose taps overwrite picked. Confirm posts CouponHolder
 * with whatever picked holds, null included, on the default EventBus and then dismisses.
 */
package com.callalio.me.dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.login.model.CouponHolder
import app.ui.adapter.CouponAdapter
import com.callalio.common.base.BaseDialogFragment
import com.callalio.common.bean.CouponBean
import com.callalio.me.R
import org.greenrobot.eventbus.EventBus

/**
 * The coupons of the member page's goods (the coupon screen's list, CouponAdapter), usable ones first: the one
 * picked goes to the member pages (CouponHolder) when confirmed.
 */
class CouponDialog : BaseDialogFragment() {
    /**
     * Null when no coupon carries SELECTED_ID and nothing has been tapped, so confirming then
     * posts a CouponHolder of null.
     */
    private var picked: CouponBean? = null

    override fun getLayoutId() = R.layout.activity_choose_coupon

    @Suppress("UNCHECKED_CAST")
    override fun initView(root: View) {
        val args = requireArguments()
        val coupons = args.getSerializable(COUPONS) as ArrayList<CouponBean>
        // With selectedId 7 and coupons whose ids are 3 and 7, the second one starts picked; an id
        // that is absent leaves picked null.
        picked = coupons.find { it.id == args.getInt(SELECTED_ID) }
        val list = root.findViewById<RecyclerView>(R.id.recyclerView)
        list.layoutManager = LinearLayoutManager(root.context)
        list.adapter = CouponAdapter(coupons, args.getString(TYPE), args.getInt(SELECTED_ID), args.getFloat(PRICE)) { picked = it }
        val confirm = root.findViewById<TextView>(R.id.tv_ok)
        // COLOR is a colour value, not a resource id, because setBackgroundColor takes the colour
        // itself.
        confirm.setBackgroundColor(args.getInt(COLOR))
        confirm.setOnClickListener {
            EventBus.getDefault().post(CouponHolder(picked))
            dismiss()
        }
    }

    companion object {
        private const val TYPE = "TYPE"
        private const val COLOR = "COLOR"
        private const val COUPONS = "COUPONS"
        private const val SELECTED_ID = "SELECTED_ID"
        private const val PRICE = "PRICE"

        /**
         * The dialog must be created here, since initView calls requireArguments, which throws
         * when no arguments are set.
         */
        fun newInstance(type: String, color: Int, coupons: ArrayList<CouponBean>, selectedId: Int, price: Float) =
            CouponDialog().apply {
                arguments = Bundle().apply {
                    putString(TYPE, type)
                    putInt(COLOR, color)
                    putSerializable(COUPONS, coupons)
                    putInt(SELECTED_ID, selectedId)
                    putFloat(PRICE, price)
                }
            }
    }
}
