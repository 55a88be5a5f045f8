/*
 * Drives the personal page: it shows a logged-in or logged-out header, wires click listeners and
 * refreshes user data whenever the fragment becomes visible. loadUserInfo and loadPermission do
 * nothing unless loggedIn is true; their responses write avatar, balance and points into SpHelper
 * and update views, and showLoggedInState later reads those stored values back without a request.
 * A main-thread LoginEvent re-reads the login flag, swaps the header, reloads data and opens the
 * screen chosen by pendingTarget. Every view lookup goes through findCachedView, which memoises
 * views by id.
 */
package com.callalio.main.fragment

import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import ce.LoginEvent
import ce.UserEvent
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.callalio.common.base.BaseFragment
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.UserInfoResponse
import com.callalio.common.bean.UserPermissionResponse
import com.callalio.main.R
import com.callalio.main.view.MeListItemView
import de.RetrofitClient
import jf.MeAvatarClickListener
import jf.MeCouponClickListener
import jf.MeItemClickListener
import jf.MeLoginClickListener
import jf.MeOrderClickListener
import jf.MeSettingsClickListener
import app.api.UserApi
import le.SpHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import router.RouterHelper
import wg.ResponseCallback

class MeFragment : BaseFragment() {
    /**
     * Read from LOGGED_IN in initData and again on each LoginEvent; when false, both network loads
     * return at once.
     */
    var loggedIn: Boolean = false
    /**
     * Codes 1 to 9 and 16 to 18 select the screen opened after a successful login, and any other
     * code opens nothing; it is reset to 0 after a login event and on each refresh.
     */
    var pendingTarget = 0
    /**
     * Views keyed by id, filled lazily by findCachedView; failed lookups are not stored.
     */
    private val viewCache = LinkedHashMap<Int, View>()

    override fun getLayoutId(): Int {
        return R.layout.main_fragment_me
    }

    override fun initView() {
        // The !! throws if the fragment has no view yet, so this must run after the layout is
        // inflated.
        val statusView = findCachedView(R.id.view_top)!!
        statusView.visibility = View.VISIBLE
        val lp = statusView.layoutParams
        val resources = statusView.context.resources
        // Looks up the platform status bar height resource by name; getIdentifier returns 0 when
        // it is absent.
        val resourceId = resources.getIdentifier(
            "status_bar_height",
            "dimen",
            "android"
        )
        // The spacer takes the status bar height, or 0 if the resource was not found, so content
        // starts below the bar.
        lp.height = if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
        statusView.layoutParams = lp
        if (loggedIn) {
            showLoggedInState()
        } else {
            showLoggedOutState()
        }
        (findCachedView(R.id.ib_settings) as ImageButton).setOnClickListener(MeSettingsClickListener(this, 0))
        (findCachedView(R.id.iv_avatar) as ImageView).setOnClickListener(MeAvatarClickListener(this, 1))
        (findCachedView(R.id.tv_nickname) as TextView).setOnClickListener(MeLoginClickListener(this, 1))
        (findCachedView(R.id.miv_course) as MeListItemView).setOnClickListener(MeItemClickListener(this, 1))
        (findCachedView(R.id.miv_purchase) as MeListItemView).setOnClickListener(MeCouponClickListener(this, 1))
        (findCachedView(R.id.miv_order) as MeListItemView).setOnClickListener(MeOrderClickListener(this, 1))
        (findCachedView(R.id.miv_settings) as MeListItemView).setOnClickListener(MeSettingsClickListener(this, 2))
        (findCachedView(R.id.miv_my_message) as MeListItemView).setOnClickListener(MeAvatarClickListener(this, 2))
        (findCachedView(R.id.miv_my_teacher) as MeListItemView).setOnClickListener(MeLoginClickListener(this, 2))
        (findCachedView(R.id.miv_download) as MeListItemView).setOnClickListener(MeItemClickListener(this, 2))
        (findCachedView(R.id.miv_wrong) as MeListItemView).setOnClickListener(MeAvatarClickListener(this, 0))
        (findCachedView(R.id.btn_login) as Button).setOnClickListener(MeLoginClickListener(this, 0))
        (findCachedView(R.id.miv_practice) as MeListItemView).setOnClickListener(MeItemClickListener(this, 0))
        (findCachedView(R.id.miv_archive) as MeListItemView).setOnClickListener(MeCouponClickListener(this, 0))
        (findCachedView(R.id.miv_collection) as MeListItemView).setOnClickListener(MeOrderClickListener(this, 0))
        (findCachedView(R.id.tv_personal_manage) as TextView).setOnClickListener(MeSettingsClickListener(this, 1))
    }

    fun loadUserInfo() {
        if (!loggedIn) {
            return
        }
        RetrofitClient.create(UserApi::class.java)
            .request()
            .enqueue(object : ResponseCallback() {
                override fun onSuccess(t: Any?) {
                    t as RetrofitBaseBean<*>
                    // The callback can arrive after the fragment is detached; without this check
                    // findCachedView would return null and the casts below would throw.
                    if (!isAdded) {
                        return
                    }
                    // A missing data payload ends the callback with no change to views or stored
                    // values.
                    val userInfoResponse = t.data as UserInfoResponse?
                    if (userInfoResponse == null) return
                    SpHelper.put(
                        "IP_RECOMMEND",
                        userInfoResponse.setting.ipRecommend
                    )
                    var avatar = userInfoResponse.avatar
                    if (avatar != null) {
                        loadAvatar(avatar)
                        // Stored so showLoggedInState can show this avatar on its next call
                        // without a request.
                        SpHelper.putString("AVATAR", avatar)
                    }
                    // The avatar variable is reused here to hold the store balance; it is written
                    // both to the view and to RMB, and points go to POINT.
                    if (userInfoResponse.assets != null) {
                        avatar = userInfoResponse.assets.store
                        (findCachedView(R.id.tv_store_rmb) as TextView).text = avatar
                        SpHelper.putString("RMB", avatar)
                        SpHelper.putString("POINT", userInfoResponse.assets.point)
                    }
                }

                override fun onError(msg: String?) {}
            })
    }

    fun loadPermission() {
        if (!loggedIn) {
            return
        }
        // The permission request is scoped to the subject id saved under SUBJECT_ID.
        val id = SpHelper.getInt("SUBJECT_ID")
        RetrofitClient.create(UserApi::class.java).getPermission(id)
            .enqueue(object : ResponseCallback() {
                override fun onSuccess(t: Any?) {
                    t as RetrofitBaseBean<*>
                    if (!isAdded) {
                        return
                    }
                    val up = t.data as UserPermissionResponse? ?: return
                    val time = up.expireDate
                    // Keeps the text before the first space, turns every '-' into '/' and then
                    // every '/' into '.', so "a-b/c d" becomes "a.b.c"; a null expireDate gives an
                    // empty string.
                    val vipDueTime = (time?.split(" ".toRegex())?.toTypedArray()?.get(0) ?: "")
                        .replace("-", "/")
                        .replace("/", ".")
                    (findCachedView(R.id.tv_vip_limit) as TextView).text =
                        getString(
                            R.string.valid_until,
                            vipDueTime
                        )
                    // The permission id selects the badge; ids outside 1 to 7 keep the badge as it
                    // was and leave the expiry text set above.
                    when (up.id) {
                        // Id 1 hides the badge and replaces the expiry text with the buy-VIP
                        // prompt.
                        1 -> {
                            (findCachedView(R.id.iv_vip) as ImageView).visibility = View.GONE
                            (findCachedView(R.id.tv_vip_limit) as TextView).text =
                                getString(R.string.buy_vip)
                        }
                        2 -> {
                            (findCachedView(R.id.iv_vip) as ImageView).visibility = View.VISIBLE
                            (findCachedView(R.id.iv_vip) as ImageView).setImageResource(R.drawable.main_mvip_ico)
                        }
                        3, 4, 5 -> {
                            (findCachedView(R.id.iv_vip) as ImageView).visibility = View.VISIBLE
                            (findCachedView(R.id.iv_vip) as ImageView).setImageResource(R.drawable.main_vip_ico)
                        }
                        6 -> {
                            (findCachedView(R.id.iv_vip) as ImageView).visibility = View.VISIBLE
                            (findCachedView(R.id.iv_vip) as ImageView).setImageResource(R.drawable.main_svip_ico)
                        }
                        7 -> {
                            (findCachedView(R.id.iv_vip) as ImageView).visibility = View.VISIBLE
                            (findCachedView(R.id.iv_vip) as ImageView).setImageResource(R.drawable.main_teavip_ico)
                        }
                    }
                }

                override fun onError(msg: String?) {}
            })
    }

    /**
     * An empty URL shows the default avatar directly; otherwise Glide loads it cropped to a circle
     * and falls back to the same default on error.
     */
    fun loadAvatar(avatar: String) {
        if (avatar.isNotEmpty()) {
            val options = RequestOptions.circleCropTransform()
            Glide.with(this).load(avatar)
                .apply(options)
                .error(R.drawable.ic_default_avatar)
                .into(findCachedView(R.id.iv_avatar) as ImageView)
        } else {
            (findCachedView(R.id.iv_avatar) as ImageView).setImageResource(R.drawable.ic_default_avatar)
        }
    }

    /**
     * Resets the header fields that showLoggedInState and the loads change; the VIP badge and
     * manage link become INVISIBLE, so they keep their space in the layout.
     */
    fun showLoggedOutState() {
        (findCachedView(R.id.iv_avatar) as ImageView).setImageResource(R.drawable.main_unlogind_ico)
        (findCachedView(R.id.tv_nickname) as TextView).text = getString(R.string.click_login)
        (findCachedView(R.id.iv_vip) as ImageView).visibility = View.INVISIBLE
        (findCachedView(R.id.tv_vip_limit) as TextView).text = getString(R.string.un_login_hint)
        (findCachedView(R.id.tv_personal_manage) as TextView).visibility = View.INVISIBLE
        (findCachedView(R.id.tv_store_rmb) as TextView).text = "0"
    }

    fun goToLogin() {
        RouterHelper.navigate("/login/LoginByMobileActivity")
    }

    @Subscribe
    fun onEvent(userEvent: UserEvent) {
    }

    /**
     * Delivered on the main thread because it updates views. loggedIn is re-read from storage
     * before the loads so they see the current flag, while the event's own flag picks the header.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(loginEvent: LoginEvent) {
        loggedIn = SpHelper.getBoolean("LOGGED_IN", false)
        if (loginEvent.loggedIn) {
            showLoggedInState()
            loadUserInfo()
            loadPermission()
            // Targets 8 and 16 both open the collection screen, with collect_type 0 and 1
            // respectively.
            when (pendingTarget) {
                1 -> RouterHelper.navigate("/me/MyArchiveActivity")
                2 -> RouterHelper.navigate("/me/MyDownloadActivity")
                3 -> RouterHelper.navigate("/me/MemberActivity")
                4 -> RouterHelper.navigate("/me/CardActivity")
                5 -> RouterHelper.navigate("/me/DepositActivity")
                6 -> RouterHelper.navigate("/me/CdkeyActivity")
                7 -> RouterHelper.navigate("/me/MyOrderActivity")
                8 -> openCollect(0)
                9 -> RouterHelper.navigate("/paper/MyHistoryActivity")
                16 -> openCollect(1)
                17 -> RouterHelper.navigate("/me/MyClassActivity")
                18 -> RouterHelper.navigate("/me/MyHelpAndFeedbackActivity")
                else -> {
                }
            }
            // Cleared so a later login event does not reopen the same screen.
            pendingTarget = 0
        } else {
            showLoggedOutState()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Coming back into view reloads user info and permission and drops any pending target, so
        // a target only survives until the fragment is next shown.
        if (hidden.not()) {
            loadUserInfo()
            loadPermission()
            pendingTarget = 0
        }
    }

    override fun onResume() {
        super.onResume()
        // A hidden fragment is still resumed with its host, so the reload is skipped while hidden;
        // onHiddenChanged covers it once shown.
        if (isHidden.not()) {
            loadUserInfo()
            loadPermission()
            pendingTarget = 0
        }
    }

    override fun getPopupTag(): String {
        return "POPUP_MINE"
    }

    override fun initData() {
        // Defaults to logged out when the flag has never been stored.
        loggedIn = SpHelper.getBoolean("LOGGED_IN", false)
    }

    override fun lazyLoad() {}

    /**
     * Fills the header only from SpHelper, with no request; avatar and balance are whatever
     * loadUserInfo stored last.
     */
    fun showLoggedInState() {
        val avatar = SpHelper.getString("AVATAR")
        loadAvatar(avatar)
        val nickname = app.codec.Base64Codec.decodeBase64(com.callalio.util.BaseUtil.strDecrypt(SpHelper.getString("USER_NAME")))
        (findCachedView(R.id.tv_nickname) as TextView).text = nickname
        // Names longer than 11 characters show the first 11 plus "...". A 12-character name keeps
        // 11 characters, and an 11-character name is shown whole.
        if (nickname.length > 11) (findCachedView(R.id.tv_nickname) as TextView).text =
            nickname.substring(0, 11) + "..." else (findCachedView(R.id.tv_nickname) as TextView).text =
            nickname
        (findCachedView(R.id.tv_personal_manage) as TextView).visibility = View.VISIBLE
        val rmb = SpHelper.getString("RMB")
        (findCachedView(R.id.tv_store_rmb) as TextView).text = rmb
        val point = SpHelper.getString("POINT")
    }

    fun openCollect(type: Int) {
        // Opens the collection screen with type as collect_type; the login handler passes 0 or 1.
        RouterHelper.navigateWithInt(
            "/paper/CalraRioActivity",
            "collect_type",
            type
        )
    }

    /**
     * Returns the cached view for id, or finds it under the fragment's root and caches it. Before
     * the view exists it returns null without caching, so a later call tries again.
     */
    override fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            val root = getView() ?: return null
            view = root.findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    companion object
}
