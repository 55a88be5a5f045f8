/*
 * Runs a checkout screen that shows a price and goods name taken from the launching Intent,
 * creates an order through PayApi2.payMember and hands the returned Order to Yipay.pay.
 * createOrder stores orderNo, onActivityResult receives the payment outcome, and on "success" a
 * Timer runs PayStatusPollTask repeatedly. The observer set up in initData reads results from
 * ApiViewModel.booleanLiveData and ends the screen: RESULT_OK with ORDER_NO when paid, or result
 * code 1000 after ten unpaid answers or any failed query. The timer is shared state, stopped by
 * cancelTimer and onDestroy.
 */
package com.callalio.common.activity

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.soldatix.pay.android.Order
import com.soldatix.pay.android.Yipay
import com.callalio.common.R
import com.callalio.common.base.BaseActivity
import com.callalio.common.bean.DownloadBody
import com.callalio.common.bean.OrderBodyBean
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.UserPermissionResponse

import java.util.Timer

import api.ApiClient

import app.api.PayApi2
import app.api.UserApi

import app.click.ClickDispatchListener
import app.click.DispatchClickListener
import app.click.PayStatusPollTask
import app.click.ViewClickRouter

import app.loading.LoadingDialogs

import app.network2.ApiCallback

import app.playback.ImageUtils
import app.playback.ToastHelper

import app.util8.PrefsHelper

import app.viewmodel.ApiViewModel

class PayActivity : BaseActivity() {

    /***************** 常量 / 工具 *****************/
    companion object {
        /** 支付状态轮询间隔 (ms)  */
        private const val POLL_INTERVAL = 2000L

        const val DEFAULT_FLAG = 0
    }

    /***************** 生命周期字段 *****************/
    @JvmField
    var resumeTime = 0L

    /***************** 轮询相关 *****************/
    var timer: Timer? = null
    @JvmField
    var payMethod: String = "WX"
    fun getPayMethod() = payMethod
    fun setPayMethod(method: String) {
        payMethod = method
    }

    /***************** 订单信息 *****************/
    var count = 0

    /***************** 页面入参（Extras） *****************/
    val downloadBody: DownloadBody? by lazy { intent.getSerializableExtra("downloadBody") as DownloadBody }
    /**
     * Chooses in initData whose subject id is used to load the member permission, or whether the
     * member row is hidden.
     */
    val payType: Int by lazy { intent.getIntExtra("payType", 0) }
    val typeExtra: String? by lazy { intent.getStringExtra("type") }
    val price: String? by lazy { intent.getStringExtra("price") }
    val amount: Int by lazy { intent.getIntExtra("amount", 0) }
    val subjectId: Int by lazy { intent.getIntExtra("subjectId", 0) }
    val monthId: Int by lazy { intent.getIntExtra("monthId", 0) }
    private val goodsName: String? by lazy { intent.getStringExtra("goodsName") }
    /**
     * 选择的套餐卡id
     */
    val cardId by lazy { intent.getIntExtra("cardId", 0) }

    /***************** ViewModel *****************/
    val viewModel: ApiViewModel by lazy {
        ViewModelProviders.of(this).get(ApiViewModel::class.java)
    }
    /**
     * Set in createOrder from the created Order and returned to the caller as ORDER_NO once
     * payment is confirmed.
     */
    var orderNo: String? = ""
    private val pollIntervalMillis = POLL_INTERVAL

    /**
     * 重写父类方法，初始化界面
     */
    override fun initView() {
        // price must parse as a float when present; an absent or empty price leaves both labels
        // showing only the unit and button text.
        val priceTrimData = if (price.isNullOrEmpty()) {
            ""
        } else {
            ImageUtils.formatDecimal(price!!.toFloat())
        }
        // 设置价格
        findViewById<TextView>(R.id.tv_commodity_price).text = priceTrimData + "元"
        findViewById<TextView>(R.id.btn_pay).text = priceTrimData + "元/确认支付"
        findViewById<TextView>(R.id.tv_commodity_name).text = goodsName

    }

    override fun getLayoutId2(): Int = R.layout.activity_pay

    /**
     * 重写父类方法，初始化数据
     */
    override fun initData() {
        // For 1 and 4 the subject id comes from the stored SUBJECT_ID preference, and the
        // subjectId extra is ignored; for 2 the extra is used; any other type hides the member row
        // and its divider.
        when (payType) {
            1, 4 -> {
                val subjectId = PrefsHelper.getInt2("SUBJECT_ID")
                loadUserPermission(subjectId)
            }
            2 -> {
                loadUserPermission(subjectId)
            }
            else -> {
                findViewById<LinearLayout>(R.id.ll_member).visibility = View.GONE
                findViewById<View>(R.id.line4).visibility = View.GONE
            }
        }
        // Treats each success whose data holds a Boolean as one pay-status answer; a success with
        // null data is ignored and does not advance count.
        viewModel.booleanLiveData.observe(this, Observer {
            if (it.isSuccess) {
                // 支付状态查询结果
                val statusBean = it.data as RetrofitBaseBean<*>?
                if (statusBean == null) {
                    return@Observer
                }
                val isPaid = statusBean.data as Boolean?
                isPaid?.let { paid ->

                    count++
                    if (paid) {
                        //支付状态正确
                        timer?.let { timer ->
                            this.cancelTimer()
                        }
                        val intent = Intent()
                        intent.putExtra("ORDER_NO", orderNo)
                        setResult(RESULT_OK, intent)
                        finish()
                    } else {
                        // If each timer tick yields one answer, the tenth unpaid one arrives about
                        // 19 s after polling starts: a 1 s delay plus nine 2 s intervals.
                        if (count >= 10) {
                            this.cancelTimer()
                            setResult(1000)
                            finish()
                        }
                    }

                }

            } else {
                // Any failed status query ends polling at once with result code 1000, with no
                // retry.
                cancelTimer()
                setResult(1000)
                finish()
            }
        })

        findViewById<RelativeLayout>(R.id.rl_goback).setOnClickListener(ClickDispatchListener(this, 0))

        findViewById<RelativeLayout>(R.id.rl_you_zhifu).setOnClickListener(ViewClickRouter(this, 0))

        findViewById<TextView>(R.id.btn_pay).setOnClickListener(DispatchClickListener(this, 0))
    }

    /**
     * 取消状态轮询
     */
    fun cancelTimer() {
        // Nulling the field after cancel lets later checks such as the one in the observer treat
        // polling as stopped.
        timer?.let {
            it.cancel()
        }
        timer = null
    }

    /**
     * 重写ActivityResult
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        /**申请支付*/
        if (requestCode == Yipay.REQUEST_CODE_PAYMENT) {
            // Other result codes from the payment screen are ignored, so the pay button keeps
            // whatever text and state it had.
            if (resultCode == RESULT_OK) {
                var result = data?.extras?.getString("pay_result")
                val errorMsg = data?.extras?.getString("error_msg")
                val extraMag = data?.extras?.getString("extra_msg")
                when (result) {
                    "success" -> {//支付成功
                        ToastHelper.showToast(this, findViewById<RelativeLayout>(R.id.pay_contain_id), "支付成功", R.drawable.ic_paysuccess)
                        val currentTimeMillis = System.currentTimeMillis()
                        findViewById<TextView>(R.id.btn_pay).text = "支付成功请稍后"
                        showLoadingDialog()
                        // Stops any earlier timer before creating a new one, so a repeated success
                        // result cannot leave two pollers running.
                        cancelTimer()
                        timer = Timer()
                        timer?.schedule(PayStatusPollTask(this),
                                1000, pollIntervalMillis)
                    }
                    "fail" -> {//支付失败:
                        ToastHelper.showToast(this, findViewById<RelativeLayout>(R.id.pay_contain_id), "支付失败", R.drawable.ic_payfailed)
                    }
                    "cancel" -> {//支付取消
                    }
                    "invalid" -> {//支付客户端未安装
                        ToastHelper.showToast(this, findViewById<RelativeLayout>(R.id.pay_contain_id), "支付客户端未安装", R.drawable.ic_payfailed)
                    }
                    else -> {
                        // For an unknown result the dialog text is the raw result followed by
                        // error_msg and extra_msg, each on its own line when non-empty.
                        if (!errorMsg.isNullOrEmpty()) {
                            result += "\n" + errorMsg
                        }
                        if (!extraMag.isNullOrEmpty()) {
                            result += "\n" + extraMag
                        }
                        //一些异常
                        val builder = AlertDialog.Builder(this)
                        builder.setMessage(result)
                        builder.setTitle("提示")
                        builder.setPositiveButton("OK", null)
                        builder.create().show()
                    }
                }
                // Every result except success, cancel included, restores the button so the user can pay again.
                // The text here uses the raw price string, not the formatted one.
                if (result != "success") {
                    findViewById<TextView>(R.id.btn_pay).text = "" + price + "元/确认支付"
                    findViewById<TextView>(R.id.btn_pay).isEnabled = true
                }
            }
        }
    }


    override fun initListener() {

    }

    /**
     * Cancels polling so PayStatusPollTask stops firing once the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        timer?.let {
            it.cancel()
            timer = null
        }
    }

    override fun onResume() {
        super.onResume()
        // Records the wall-clock time of every resume, overwriting the previous value.
        resumeTime = System.currentTimeMillis()
    }


    /***************** 内部工具方法 *****************/

    /**
     * 加载当前科目下的用户权限
     *
     * @param subjectId 当前科目 ID
     */
    fun loadUserPermission(subjectId: Int) {
        ApiClient
                .create(UserApi::class.java)
                .getUserPermission(subjectId)
                .enqueue(object : ApiCallback() {
                    override fun onSuccess(data: Any?) {
                        // Casts without a null check, so the callback expects a RetrofitBaseBean;
                        // the label is only set when its data is a non-null
                        // UserPermissionResponse.
                        val permissions = data as RetrofitBaseBean<*>
                        val permission = permissions.data as UserPermissionResponse?
                        if (permission != null) {
                            findViewById<TextView>(R.id.tv_member).text = permission.name
                        }
                    }

                    // Failures while loading the permission are silently dropped, leaving
                    // tv_member as laid out.
                    override fun showToast(message: String?) {
                    }
                })
    }

    /**
     * 创建订单并发起支付请求
     */
    fun createOrder(body: OrderBodyBean) {
        ApiClient
                .create(PayApi2::class.java)
                .payMember(body)
                .enqueue(object : ApiCallback() {
                    override fun onSuccess(data: Any?) {
                        val onlinePayBean = data as RetrofitBaseBean<*>
                        // orderNo is saved before Yipay.pay starts so the observer can return it
                        // after polling confirms the payment.
                        orderNo = (onlinePayBean.data as Order?)?.orderNo

                        Yipay.pay(this@PayActivity, onlinePayBean.data as Order?)
                    }

                    // On an order error the button is re-enabled with the raw price, the loading
                    // dialog is dismissed and the message is shown in the type-3 dialog.
                    override fun showToast(message: String?) {
                        findViewById<TextView>(R.id.btn_pay).text = "" + price + "元/确认支付"
                        findViewById<TextView>(R.id.btn_pay).isEnabled = true
                        LoadingDialogs.dismissLoadingDialog()
                        createDialogType3(message)
                    }
                })
    }

    /**
     * Gives outside callers access to the base class's findCachedView lookup.
     */
    fun getCachedView(id: Int): android.view.View? = findCachedView(id)

    /** A failed payment's message, shown as the type-3 dialog (the pay callback calls it). */
    fun onPayFailed(msg: String?) = createDialogType3(msg)
}
