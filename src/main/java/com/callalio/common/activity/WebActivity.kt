/*
 * Hosts one web page in a WebView and links it to native login, sharing, payment and coupon flows.
 * initData reads the intent extras into url, needUserInfo and pageTitle, and registers for
 * EventBus. initView then configures the toolbar and the WebView and loads url, so it expects
 * initData to have run first; otherwise it loads an empty string. The page calls back through
 * JsBridge. Member payment results come back through WebPayCallback, ScoreCheckCallback and
 * onActivityResult. Coupon choices arrive as CouponHolder events that update payDialog from the
 * shared price, coupon ids and memberType fields.
 */
package com.callalio.common.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProviders
import app.api.PayApi2
import app.api.UserApi
import app.click.ScoreCheckCallback
import app.click.WebPayCallback
import app.callback.LiveDataBinder
import app.login.model.CouponHolder
import app.login.model.FlagState
import app.playback.ActivityLauncher
import app.playback.ImageUtils
import app.playback.JsonUtils
import app.playback.ToastHelper
import app.share.ShareHelper
import app.ui.click.PurchaseDialogHolder
import kotlin.jvm.internal.Ref
import app.util8.PrefsHelper
import app.viewmodel.ApiViewModel
import api.ApiClient
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.soldatix.pay.android.Yipay
import com.callalio.common.R
import com.callalio.common.base.BaseActivity
import com.callalio.common.bean.CouponBean
import com.callalio.common.bean.MemberPayDataBean
import com.callalio.common.bean.OrderBodyBean
import com.callalio.common.bean.RuleBean
import com.callalio.common.bean.StoreDataBean
import com.callalio.common.bean.mweb.MwebToNativeBean
import com.callalio.common.dialog.DepositRechargeDialog
import com.callalio.common.dialog.ShareDialog
import com.callalio.common.view.CommonToolbar
import com.callalio.common.view.ZujuanWebView
import com.callalio.util.BaseUtil
import java.text.SimpleDateFormat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class WebActivity : BaseActivity() {

    /**
     * Set in initData, with userId and authToken appended when needed. Its host bounds which links
     * stay inside the WebView, and it is the link used when sharing.
     */
    var url: String? = null

    var webView: ZujuanWebView? = null

    var pageTitle: String? = null

    /**
     * Set through the delegated names below and never here. The CouponHolder handler pushes the
     * discounted price into it, and does nothing while it is null.
     */
    var payDialog: PurchaseDialogHolder? = null
    /** payDialog under the names the member purchase binders set. */
    var purchaseDialogHolder by ::payDialog
    var purchaseHolder by ::payDialog

    /**
     * Holds the last chosen coupon of either member type. enjoyCouponId and plusCouponId keep the
     * choice per type.
     */
    var couponId = 0
    var plusCouponId = 0
    var enjoyCouponId = 0

    /**
     * Base price that a chosen coupon's reduce is subtracted from in the CouponHolder handler.
     */
    var price = 0.00F
    /** price and couponId under the names the member purchase handler sets them by. */
    var originalPrice by ::price
    var uenjoyCouponId by ::couponId

    var needUserInfo = false
    /**
     * Set to "STORE" by rechargeStore and echoed back to the page after a successful Yipay
     * payment.
     */
    var orderType = ""
    /**
     * Chooses whether a coupon event fills the ENJOY or the PLUS id and text. rechargeMember
     * overwrites it.
     */
    var memberType = "ENJOY"

    var enjoyCouponText = ""
    var plusCouponText = ""
    /** plusCouponText under the name the PLUS coupon callback sets. */
    var couponHint by ::plusCouponText

    /**
     * Read from the extra the first time the toolbar is set up. It defaults to showing the icon.
     */
    val showShareIcon by lazy {
        intent.getBooleanExtra("SHOW_SHARE_ICON", true)
    }

    val viewModel by lazy { ViewModelProviders.of(this).get(ApiViewModel::class.java) }

    companion object {
        /**
         * The extra keys here must match the ones read in initData and by showShareIcon.
         */
        fun start(context: Context, title: String = "", url: String, needUserInfo: Boolean = false, showShareIcon: Boolean = true) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra("TITLE", title)
            intent.putExtra("URL", url)
            intent.putExtra("NEED_USER_INFO", needUserInfo)
            intent.putExtra("SHOW_SHARE_ICON", showShareIcon)
            context.startActivity(intent)
        }

        // 会员充值下单
        fun submitOrder(mActivity: WebActivity, orderBody:OrderBodyBean) {
            // The response is handled by WebPayCallback, which is given this activity.
            ApiClient.instance.create(PayApi2::class.java).payMember(orderBody)
                .enqueue(WebPayCallback(mActivity))
        }

        /**
         * Despite its name, this overload submits a member order and does not open the page.
         */
        fun start(mActivity: WebActivity, orderBody: OrderBodyBean) = submitOrder(mActivity, orderBody)

        fun createOrder(mActivity: WebActivity, orderBody: OrderBodyBean) = submitOrder(mActivity, orderBody)

        fun showShareDialog(mActivity: WebActivity, dialogType: Int) {
            // The title comes from the toolbar text, so it reflects any title the page has
            // reported. The fourth argument is a fixed line only when url contains the given
            // marker, and empty otherwise.
            ShareHelper.sharePoster(
                mActivity,
                dialogType,
                mActivity.url.orEmpty(),
                mActivity.findViewById<CommonToolbar>(R.id.mToolbar).titleView.text.toString(),
                if (mActivity.url?.contains("20240801kxj") == true) "开学季限定会员，全科免费下载，比尊享价格直降50%" else "",
                BitmapFactory.decodeResource(mActivity.resources, R.mipmap.ic_launcher)
            )
        }

        // 根据useSort、endTimeTamp和reducePrice排序
        fun sortCoupons(
            mActivity: WebActivity,
            coupons: ArrayList<CouponBean>,
            type: String,
            price: Float
        ): ArrayList<CouponBean> {
            // 对于每个元素判断是否可用
            coupons.forEach { coupon ->
                val rule: RuleBean = Gson().fromJson(coupon.rule, RuleBean::class.java)
                // A coupon is usable only when its rule matches the requested member type and its
                // threshold does not exceed the price. For example, threshold 100 with price 98
                // gives useSort 1.
                if (rule.memberType == type && rule.threshold.toInt() <= price) {
                    coupon.useSort = 2
                } else {
                    coupon.useSort = 1
                }
                coupon.reducePrice = rule.reduce.toInt()
                //优惠券的结束时间
                val endTime = coupon.endTime
                // A new formatter is built for each coupon. An endTime that doesn't match this
                // pattern makes parse throw, which aborts the whole sort.
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val endTimestamp = simpleDateFormat.parse(endTime).time
                coupon.endTimeTamp = endTimestamp
            }
            // useSort倒序  endTimeTamp正序  reducePrice倒序
            coupons.sortWith(
                compareByDescending<CouponBean> { it.useSort }
                    .then(compareBy { it.endTimeTamp })
                    .then(compareByDescending { it.reducePrice })
            )
            // The same list is sorted in place and returned.
            return coupons
        }

        /** sortCoupons under the names the PLUS and member coupon callbacks call it by. */
        fun showCouponList(mActivity: WebActivity, coupons: ArrayList<CouponBean>, type: String, price: Float) =
            sortCoupons(mActivity, coupons, type, price)
        fun prepareCoupons(mActivity: WebActivity, coupons: ArrayList<CouponBean>, type: String, price: Float) =
            sortCoupons(mActivity, coupons, type, price)
    }

    override fun getLayoutId() = R.layout.activity_web

    override fun initListener() {}

    override fun initView() {
        // Dismissed in onPageFinished.
        showLoadingDialog()
        // toolbar
        findViewById<CommonToolbar>(R.id.mToolbar).apply {
            // When no title was passed, the toolbar keeps its default until onReceivedTitle
            // supplies one.
            pageTitle?.let { this.title = it }
            setOnBackClickListener { onBackPressed() }
            showRightImg = showShareIcon
        }
        webView = findViewById<ZujuanWebView>(R.id.webView)?.apply {
            this.settings?.javaScriptEnabled = true
            this.settings?.blockNetworkImage = false
            this.settings?.defaultTextEncodingName = "UTF-8"
            this.settings?.loadWithOverviewMode = true
            this.settings?.useWideViewPort = true
            this.settings?.cacheMode = WebSettings.LOAD_DEFAULT
            this.settings?.domStorageEnabled = true
            // These default clients are replaced by the custom ones set below.
            this.webChromeClient = WebChromeClient()
            this.webViewClient = WebViewClient()
            this.requestFocusFromTouch()
            this.isFocusableInTouchMode = true
            this.requestFocus(View.FOCUS_DOWN)

            //系统默认会通过手机浏览器打开网页，为了能够直接通过WebView显示网页，则必须设置
            webViewClient = object : WebViewClient() {
                //只在初始页面的域名内加载，其他链接交给系统浏览器打开
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    // A link whose host equals the starting url's host stays in the WebView; any
                    // other goes to an external ACTION_VIEW. If the starting url has no host,
                    // every link leaves. runCatching drops the failure when no app can open the
                    // link.
                    val target = Uri.parse(url.orEmpty())
                    val host = Uri.parse(this@WebActivity.url.orEmpty()).host
                    if (host != null && target.host == host) return false
                    runCatching { startActivity(Intent(Intent.ACTION_VIEW, target)) }
                    return true
                }

                //页面加载完毕后关闭加载框
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    dismissLoadingDialog()
                }
            }

            webChromeClient = object : WebChromeClient() {
                override fun onReceivedTitle(view: WebView?, title: String?) {
                    super.onReceivedTitle(view, title)
                    // Titles that are themselves URLs are skipped, so the toolbar only shows a
                    // real page title.
                    if (title != null && !title.startsWith("http://") && !title.startsWith("https://")) {
                        this@WebActivity.findViewById<CommonToolbar>(R.id.mToolbar).title = title
                    }
                }
            }
            // The page reaches JsBridge methods as window.android.<name>. WebView invokes them on
            // its own thread rather than the main thread.
            addJavascriptInterface(JsBridge(), "android")
            loadUrl(this@WebActivity.url ?: "")
        }

        findViewById<CommonToolbar>(R.id.mToolbar).setOnRightImgClickListener {
            showShare()
        }

    }

    fun showShare() {
        val shareDialog = ShareDialog()
        // The share event is reported before any channel runs. Choices 0 and 1 share a poster and
        // 2 shares the link; any other value only reports.
        shareDialog.onShareSelected = { which ->
            // 网页详情页有埋点
            val params = LinkedHashMap<String, String>()
            params["shareLink"] = url.orEmpty()
            val repository = viewModel.repository
            if (repository != null) {
                val liveData = viewModel.shareLiveData
                val call = repository.apiService?.reportEvent("share", params)
                if (call != null) {
                    // Bound only when both the repository and the API call exist; otherwise the
                    // report is silently skipped.
                    LiveDataBinder.bind(liveData, call)
                }
            }
            when (which) {
                0 -> {
                    showShareDialog(this, 0)
                }

                1 -> {
                    showShareDialog(this, 1)
                }

                2 -> {
                    ShareHelper.shareLink(
                        this,
                        findViewById<CommonToolbar>(R.id.mToolbar).titleView.text.toString(),
                        url.orEmpty(),
                        ""
                    )
                }
            }
        }
        shareDialog.show(supportFragmentManager.beginTransaction(), "")
    }

    override fun initData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The !! makes the activity crash when the URL extra is missing. start always puts it.
        url = intent.getStringExtra("URL")!!
        needUserInfo = intent.getBooleanExtra("NEED_USER_INFO", false)
        if (needUserInfo) {
            val userId = PrefsHelper.getString("USER_ID_STRING")
            val id = BaseUtil.strDecrypt(userId)
            val token = PrefsHelper.getString("AUTH_TOKEN")
            // Credentials are appended only when a token is stored. For example, "…/p?a=1" becomes
            // "…/p?a=1&userId=…&authToken=…", and a url without "?" gets "?userId=…".
            if (token.orEmpty().isNotEmpty()) {
                url = if (url.orEmpty().contains("?")) {
                    "${url}&userId=${id}&authToken=${token}"
                } else {
                    "${url}?userId=${id}&authToken=${token}"
                }
            }
        }
        pageTitle = intent.getStringExtra("TITLE")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A resultCode of 1000 shows the overtime toast whatever the requestCode.
        if (resultCode == 1000) {
            val toastPosition = findViewById<LinearLayout>(R.id.web_container_id)
            ToastHelper.showToast(
                this,
                toastPosition,
                getString(R.string.common_order_status_overtime_msg),
                R.drawable.bg_toast_success
            )

        } else if (requestCode == Yipay.REQUEST_CODE_PAYMENT && resultCode == Activity.RESULT_OK) {
            val payResult = data?.extras?.getString("pay_result")
            // Only "success" is acted on. The page function zjwvInjectUserData receives
            // {"result":"SUCCESS","orderType":…} through a javascript: URL, and the page is then
            // reloaded.
            if (payResult == "success") {
                var jsonObject = JSONObject()
                jsonObject.put("result", "SUCCESS")
                jsonObject.put("orderType", orderType)
                findViewById<ZujuanWebView>(R.id.webView)
                    .loadUrl("Javascript:zjwvInjectUserData(" + jsonObject + ")")
                webView?.reload()
            }
        }
    }

    /** The toolbar's close: finishes the page, web history or not. */
    fun closePage() = finish()

    override fun onBackPressed() {
        //goBack()表示返回WebView的上一页面
        if (webView?.canGoBack() == true) {
            webView?.goBack()
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        //清除所有cookie
        CookieSyncManager.createInstance(this)
        CookieManager.getInstance().removeAllCookie()

        //销毁WebView
        if (webView != null) {
            // The view is detached from its parent before destroy.
            val parent = webView!!.parent
            if (parent != null) {
                (parent as ViewGroup).removeView(webView)
            }
            webView!!.removeAllViews()
            webView!!.destroy()
        }
        // Pairs with the registration in initData.
        EventBus.getDefault().unregister(this)
        super.onDestroy()

    }

    inner class JsBridge {

        @JavascriptInterface
        fun goToNative(data: String) {
            val logged = PrefsHelper.getBoolean2("LOGGED_IN", false)
            // Strips every backslash and then drops the first and last characters, unwrapping a
            // JSON string that was quoted twice. For example, "{\"k\":1}" (quotes included)
            // becomes {"k":1}. Input shorter than two characters makes substring throw.
            val params = data.replace("\\", "").substring(1,data.replace("\\", "").length-1)
            val nativeBean = JsonUtils.fromJson(params, object : TypeToken<MwebToNativeBean>() {}.type) as MwebToNativeBean?
            val subjectId = PrefsHelper.getInt2("SUBJECT_ID")
            // The route is parsed from the unwrapped params and launched from this activity.
            ActivityLauncher(this@WebActivity, null).launch(ActivityLauncher.Route.parse(params))
        }

        @JavascriptInterface
        fun navigateTo(data: String) {
            // Ignores data and closes the page.
            finish()
        }

        @JavascriptInterface
        fun rechargeStore(data: String) {
            // An unparseable payload does nothing. Otherwise the order type is set before the
            // recharge dialog opens with the requested amount.
            val storeData = JsonUtils.fromJson(data, object : TypeToken<StoreDataBean>() {}.type) as StoreDataBean?
            storeData?.let {
                orderType = "STORE"
                DepositRechargeDialog(it.amount).show(supportFragmentManager, "DepositRecharge")
            }
        }

        /**
         * 会员支付
         */
        @JavascriptInterface
        fun rechargeMember(data: String) {
            // memberType is set here so that later coupon events fill the matching type's fields.
            // ScoreCheckCallback handles the user info response, given the parsed data, this
            // activity and fresh IntRef holders.
            val payData = JsonUtils.fromJson(data, object : TypeToken<MemberPayDataBean>() {}.type) as MemberPayDataBean?
            payData?.let {
                //充值会员选择的类型 PLUS ENJOY
                memberType = it.type
                Ref.IntRef().apply {
                    ApiClient.instance.create(UserApi::class.java).getUserInfo()
                            .enqueue(ScoreCheckCallback(payData, this@WebActivity, this, Ref.IntRef(), Ref.IntRef(), Ref.IntRef(), Ref.IntRef(), Ref.IntRef()))
                }
            }
        }

        @JavascriptInterface
        fun membershipChange(data: String) {
            // Removes the three cached permission prefs; data is ignored.
            PrefsHelper.removePref("PREMIUM_PERMISSION")
            PrefsHelper.removePref("PLUS_PERMISSION")
            PrefsHelper.removePref("ENJOY_PERMISSION")
        }

        @JavascriptInterface
        fun share(data: String) {
            showShare()
        }

        @JavascriptInterface
        fun showLoginView(data: String) {
            startVerifyLogin()
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FlagState) {
        // When the event is enabled and the page asked for user info, the credentials are injected
        // as JSON into the loaded page without reloading. initData instead puts them in the url.
        if (event.enabled) {
            if (needUserInfo) {
                var jsonObject = JSONObject()
                val userId = PrefsHelper.getString("USER_ID_STRING")
                val id = BaseUtil.strDecrypt(userId)
                val token = PrefsHelper.getString("AUTH_TOKEN")
                jsonObject.put("userId", id)
                jsonObject.put("authToken", token)
                findViewById<ZujuanWebView>(R.id.webView)
                    .loadUrl("Javascript:zjwvInjectUserData(" + jsonObject + ")")
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CouponHolder) {
        // Example: price 98 with a PLUS rule reducing 10 calls updatePrice("88.0",
        // plusCouponText). The id and text follow memberType, but the text sent follows the coupon
        // rule's own memberType.
        val rule: RuleBean = Gson().fromJson(event.coupon.rule, RuleBean::class.java)
        if (memberType == "ENJOY") {
            enjoyCouponId = event.coupon.id
            enjoyCouponText = "立减" + ImageUtils.formatDecimal(rule.reduce.toFloat()) + "元 >"
        } else {
            plusCouponId = event.coupon.id
            plusCouponText = "立减" + ImageUtils.formatDecimal(rule.reduce.toFloat()) + "元 >"
        }
        // Overwritten for both types, and also visible as uenjoyCouponId.
        couponId = event.coupon.id
        val reducePrice = rule.reduce.toFloat()
        if (rule.memberType == "PLUS") {
            val priceWithPlus = price - reducePrice
            payDialog?.updatePrice(priceWithPlus.toString(), plusCouponText)
        } else {
            val priceWithEnjoy = price - reducePrice
            payDialog?.updatePrice(priceWithEnjoy.toString(), enjoyCouponText)
        }


    }

}
