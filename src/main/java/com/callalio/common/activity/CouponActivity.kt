/*
 * Shows a vertical list of coupons passed in through the launching intent and records which one
 * the user picks. The launch helpers store the source, coupon list, selected id and price under
 * fixed keys, and the lazy fields read them back under the same keys when the adapter is first
 * built in initView. The adapter reports taps through CouponSelectCallback, which keeps the pick
 * in selectedCoupon for the confirm button set up in initData.
 */
package com.callalio.common.activity

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.adapter.CouponAdapter
import com.callalio.common.R
import com.callalio.common.base.BaseActivity
import app.click.ViewClickHandler
import com.callalio.common.bean.CouponBean
import kotlinx.android.synthetic.main.activity_coupon.*

class CouponActivity : BaseActivity() {

    private val source by lazy {
        intent.getStringExtra("SOURCE").orEmpty()
    }

    private val coupons by lazy {
        // The COUPON extra must be present, because a missing one makes this cast throw when the
        // adapter is first created.
        intent.getSerializableExtra("COUPON") as ArrayList<CouponBean>
    }

    private val selectId by lazy {
        // Defaults to 0 when the caller passed no selection id.
        intent.getIntExtra("SELECT_ID", 0)
    }

    private val price by lazy {
        intent.getFloatExtra("PRICE", 0f)
    }

    // CouponSelectCallback writes this each time the adapter reports a pick, and it stays null
    // until the first pick.
    var selectedCoupon: CouponBean? = null

    private val adapter: CouponAdapter by lazy {
        // Built on first use in initView, which forces all four intent-backed fields above.
        CouponAdapter(coupons, source, selectId, price, CouponSelectCallback(this))
    }

    companion object {
        /** The companion under the name the membership pages' coupon taps read it by. */
        @JvmField
        val companion = this

        fun launch(
            context: Context,
            source: String?,
            coupons: ArrayList<CouponBean>,
            selectId: Int,
            price: Float
        ) {
            val intent = Intent(context, CouponActivity::class.java)
            intent.putExtra("SOURCE", source)
            intent.putExtra("COUPON", coupons)
            intent.putExtra("SELECT_ID", selectId)
            intent.putExtra("PRICE", price)
            context.startActivity(intent)
        }

        /**
         * openCouponList, select and start all forward their arguments unchanged to launch.
         */
        fun openCouponList(context: Context, source: String?, coupons: ArrayList<CouponBean>, selectId: Int, price: Float) =
            launch(context, source, coupons, selectId, price)

        fun select(context: Context, source: String?, coupons: ArrayList<CouponBean>, selectId: Int, price: Float) =
            launch(context, source, coupons, selectId, price)

        fun start(context: Context, source: String?, coupons: ArrayList<CouponBean>, selectId: Int, price: Float) =
            launch(context, source, coupons, selectId, price)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_coupon
    }

    override fun initView() {
        rv_coupons.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        rv_coupons.adapter = adapter

        // An empty list shows the empty-data layout instead of blank rows.
        if (coupons.isNullOrEmpty()) {
            adapter.setEmptyView(R.layout.empty_data_layout)
        }
        adapter.notifyDataSetChanged()
    }

    override fun initListener() {
    }

    override fun initData() {
        // Confirm posts the picked coupon (CouponHolder) to the member screens, then closes.
        tv_determine.setOnClickListener(ViewClickHandler(this, 0))
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
    }
}
