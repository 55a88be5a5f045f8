/*
 * Shows a vertical list of coupons passed in through intent extras and offers an OK button. The
 * static start method packs the source, coupon list, preselected id and price into extras. Lazy
 * properties read those extras back on first access, and the adapter is built from them together
 * with a CouponSelectFunction bound to this activity.
 */
package com.callalio.me.activity

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CouponAdapter
import app.dialog.ClickHandler
import app.main.BaseActivity
import com.callalio.common.bean.CouponBean
import com.callalio.me.R

class CouponActivity : BaseActivity() {


    /**
     * If the SOURCE extra is missing, the source becomes an empty string; selectId and price fall
     * back to 0 when absent.
     */
    private val source : String by lazy { intent.getStringExtra(SOURCE) ?: "" }
    private val coupons : ArrayList<CouponBean> by lazy { intent.getSerializableExtra(COUPON) as ArrayList<CouponBean> }
    private val selectId : Int by lazy { intent.getIntExtra(SELECT_ID,0) }
    private val price : Float by lazy { intent.getFloatExtra(PRICE,0f) }

    /**
     * First touched in initListeners, and that access forces all four extras to be read.
     */
    private val adapter : CouponAdapter by lazy { CouponAdapter(coupons,source,selectId,price, CouponSelectFunction(this)) }

    companion object{
        private const val SOURCE = "SOURCE"
        private const val COUPON = "COUPON"
        private const val SELECT_ID = "SELECT_ID"
        private const val PRICE = "PRICE"
        /**
         * Matches the fallback used by selectId when no SELECT_ID extra was supplied.
         */
        const val DEFAULT_ID = 0
        @JvmStatic
        fun start(
            context: Context?,
            source: String?,
            coupons: ArrayList<CouponBean>,
            checkCouponId: Int,
            price: Float,
        ){
            val intent = Intent(context,CouponActivity::class.java)
            intent.putExtra(SOURCE,source)
            intent.putExtra(COUPON,coupons)
            intent.putExtra(SELECT_ID,checkCouponId)
            intent.putExtra(PRICE,price)
            // With a null context the intent is still built but no activity starts.
            context?.startActivity(intent)
        }
    }
    override fun getLayoutId(): Int {

        return R.layout.activity_choose_coupon
    }

    override fun initViews() {
    }

    override fun initListeners() {

        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this).apply {
            orientation = RecyclerView.VERTICAL
        }
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // The empty view is set only when no coupons were passed in.
        if (coupons.isEmpty()){
            adapter.setEmptyView(R.layout.layout_empty)
        }
        adapter.notifyDataSetChanged()

    }

    override fun initData() {
        findViewById<TextView>(R.id.tv_ok).setOnClickListener(ClickHandler(this))
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
    }

    @JvmField
    var selectedCoupon: CouponBean? = null
}
