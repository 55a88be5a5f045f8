package com.callalio.common.base

import android.content.Context
import android.util.Log
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper
import com.callalio.common.dialog.SingleAccountDialog
import com.callalio.common.popupwindow.OperatingPopupWindow
import event.EventMessage
import app.login.model.FlagState
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.interfaces.OnInvokeView
import floatstate.ClickStateHolder
import holder.ActivityHolder
import app.loading.LoadingDialog
import app.loading.LoadingDialogs
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.click2.FragmentBadgeBinder
import app.click2.LoginPage
import user.clearUserInfo

abstract class BaseFragment : Fragment(), LoginPage {
    private var activity: BaseActivity? = null
    /** The host activity while attached (set with activity in onAttach, cleared in onDetach), as the Java pieces read it. */
    @JvmField
    var hostActivity: BaseActivity? = null
    fun getHostActivity() = hostActivity
    /** hostActivity, under the name the permission callbacks read. */
    val mActivity: BaseActivity? get() = hostActivity
    var currentScene: String? = null

    /**
     * Fixed order (a subclass that overrides calls super first): tracking tag, event registration, initData, initView, initListener,
     * float tag, then the operating popup.
     */
    /** Pages that size views to the screen, or set up views apart from initView, name these (run after initListener). */
    open fun setupViewSizes() {}
    open fun initViews() {}

    /** The activity's loading dialog, as the basket's save shows it. */
    fun showLoadingDialog() {
        (requireActivity() as BaseActivity).showLoadingDialog()
    }

    /** The member pages' tips loaders (me/fragment); nothing in this version asks for tips. */
    open fun loadTips() {}
    open fun loadEnjoyTips() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        DataAutoTrackHelper.tagViewWithFragment(this, view)
        super.onViewCreated(view, savedInstanceState)
        // The view can be recreated while this instance lives on, so this may run again;
        // registering twice would make EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initData()
        initView()
        initListener()
        initObserver()
        setupViewSizes()
        initViews()
        lazyLoad()
        // showFloatWindow uses the tag set here, so before this point it gets the default tag.
        floatTag = getFloatTag()
        showOperatingPopup()
    }

    @Subscribe
    open fun onEvent(event: EventMessage) {
        // Subclasses handle events here
    }

    /** The layout of a page that names it getLayoutId2. */
    open fun getLayoutId2(): Int = 0

    /** A page's live-data observers, set up after its listeners. */
    open fun initObserver() {}

    /** Pages that set up in initData and their observers alone name no initView. */
    override fun initView() {}

    override fun getLayoutId(): Int = getLayoutId2()

    /** The listeners of a page that names their setup checkState. */
    open fun checkState() {}

    override fun initListener() = checkState()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be a BaseActivity; any other context throws ClassCastException.
        this.activity = context as BaseActivity
        hostActivity = activity
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
        ClickStateHolder.dismiss(floatTag, false)
    }

    final override fun onDetach() {
        super.onDetach()
        // Cleared so the dialog helpers return null instead of using a detached host.
        this.activity = null
        hostActivity = null
    }

    // Returns null while the fragment is not attached
    protected fun createDialogLoading(msg: String?): LoadingDialogs? =
        activity?.let { LoadingDialogs.create(it, msg, 2) }

    /** The same message, under the name the class list calls it by. */
    protected fun createDialogOperating(msg: String?): LoadingDialogs? = createDialogLoading(msg)

    // Returns null when there is no message or the fragment is not attached
    protected fun createPopupTip(msg: String?): LoadingDialogs? =
        if (msg != null && activity != null)
            LoadingDialogs.create(activity!!, msg, 3)
        else null

    // Returns null when there is no message or the fragment is not attached
    fun createPopupOperating(msg: String?): LoadingDialogs? =
        if (msg != null && activity != null)
            LoadingDialogs.create(activity!!, msg, 1)
        else null

    /** A tip in the same pop-up. */
    fun createTipOperating(msg: String?): LoadingDialogs? = createPopupOperating(msg)

    fun showLoadingError() {
        activity?.let {
            LoadingDialog.showLoading(it, resources.getString(2131820787))
        }
    }

    fun showFloatWindow(
        activity: Context,
        layoutId: Int,
        xOffset: Int,
        yOffset: Int,
        marginLeft: Int,
        marginTop: Int,
        marginRight: Int,
        marginBottom: Int,
        onClick: () -> Unit,
    ) {
        // Falls back to the activity held by ActivityHolder, then to the given context.
        val host = if (activity is android.app.Activity) activity else ActivityHolder.activityRef?.get() ?: activity
        EasyFloat.with(host)
            .setTag(floatTag)
            .setDragEnable(true)
            .setLocation(xOffset, yOffset)
            .setLayout(2131493011, OnInvokeView { FragmentBadgeBinder(layoutId, onClick).bindView(it) })
            .setBorder(marginLeft, marginTop, marginRight, marginBottom)
            .show()
    }

    fun canEditBasket(bankId: Int, requestCode: Int?) = checkSingleAccount(bankId, requestCode)
    fun checkAccountRole(bankId: Int, requestCode: Int?) = checkSingleAccount(bankId, requestCode)

    // Returns false and shows the single-account dialog when the bank's role has source type 6 or 7
    fun checkSingleAccount(bankId: Int, requestCode: Int?): Boolean {
        // Only the first role with this bank id counts; no match gives source type 0, which
        // passes.
        val role = BaseApplication.getInstance().roleDoList.firstOrNull { it.bankId == bankId }
        val sourceType = role?.userSourceType ?: 0
        if (sourceType == 6 || sourceType == 7) {
            // The dialog's action clears the user, posts FlagState(false) and opens login, with -1
            // when no request code is given.
            SingleAccountDialog {
                clearUserInfo()
                EventBus.getDefault().post(FlagState(false))
                (getActivity() as? BaseActivity)?.startLogin(requestCode ?: -1)
            }.show(childFragmentManager, "singleAccountDialog")
            return false
        }
        return true
    }

    /**
     * Shared default for every fragment that does not override getFloatTag.
     */
    private var floatTag = "float_tag"

    companion object {
        const val NO_FLAG = 0
    }

    open fun getScene(): String? {
        return getPopupTag()
    }

    /** The page's scene under the name the mine tab gives it (getScene hands it on). */
    open fun getPopupTag(): String? = null

    /** The page's lazy-load step, run once its views are set up (the mine tab names it, with nothing to load). */
    open fun lazyLoad() {}

    /** The page's scene under the name the home tab gives it (its getScene hands this on). */
    open fun getWidgetTag(): String? = null

    open fun getFloatTag() = floatTag

    /** The toasts the paper list shows for a success and for a hint: both the plain toast. */
    fun showSuccessToast(message: String?) = app.playback.showToast(requireContext(), message)
    fun showHintToast(message: String?) = app.playback.showToast(requireContext(), message)

    /** The host context, under the name the fragments' lists read. */
    val mContext: Context? get() = context

    /** The view with this id in this fragment's view; null before onCreateView or when absent. */
    open fun findCachedView(id: Int): View? = view?.findViewById(id)

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        DataAutoTrackHelper.trackFragmentVisibilityChange(this, hidden)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        DataAutoTrackHelper.trackFragmentHiddenChange(this, isVisibleToUser)
    }

    override fun onResume() {
        super.onResume()
        DataAutoTrackHelper.trackFragmentViewScreenWithParent(this)
    }

    override fun onPause() {
        super.onPause()
        DataAutoTrackHelper.trackFragmentDisappearWithParent(this)
    }

    fun showOperatingPopup() {
        currentScene = getScene()
        val list = BaseApplication.getInstance().operatingList
        // Nothing shows without a non-blank scene; only the first entry for the scene is checked,
        // even if it is disabled.
        if (list.isNotEmpty() && !currentScene.isNullOrBlank()) {
            val index = list.indexOfFirst { it.scene == currentScene }
            if (index != -1 && list[index].enable)
                // requireContext throws if the fragment is detached when this is called.
                OperatingPopupWindow(requireContext(), list[index]).checkShouldShow()
        }
    }

    /** An error-level log line tagged with the page's class name (the parallel paper page logs its basket size). */
    fun loge(msg: String) {
        Log.e(javaClass.simpleName, msg)
    }
}
