/*
 * Shows one paper's detail page: header facts such as title, level, area, grade, view count and
 * date, the paper's questions grouped under type headings in a RecyclerView, and a floating badge
 * with the basket's question count. The user can collect the paper or a question, add questions to
 * the basket or remove them, download the paper and open its analysis. initListener picks the
 * route that loads the data, from the snapshot flag, the login state and the resource type, and
 * the replies the fragment handles itself go to setPaperUI or updateCollectUI for the header and
 * to setQuesAdapterData for the list. ques_data backs floatApter and basket_question_data holds
 * the basket's ids; the view-model observers registered in initData and the EventBus handlers
 * change both, and they broadcast the basket's ids and count. Those observers read a row index
 * (deletePosition, addOrDelPos) and an operation name (basketOperate), which must already name the
 * request's target when its reply arrives.
 */
package com.callalio.paper.fragment

import adapter.PaperQuesAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Environment
import android.util.DisplayMetrics
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.PaperApi
import app.viewmodel.QuestionBasketViewModel
import cart.BasketIdsEvent
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.arialyy.aria.core.Aria
import com.google.android.material.appbar.AppBarLayout
import com.kongzue.dialogx.dialogs.MessageDialog
import com.tencent.bugly.crashreport.CrashReport
import com.callalio.common.activity.WebNoTitleActivity
import com.callalio.common.base.BaseActivity
import com.callalio.common.base.BaseApplication
import com.callalio.common.base.BaseRiskFragment
import com.callalio.common.bean.BasketResponse
import com.callalio.common.bean.NewQuestionBasketCenterBean
import com.callalio.common.bean.NewQuestionBasketCenterBody
import com.callalio.common.bean.PaperDetailResponse
import com.callalio.common.bean.Question
import com.callalio.common.bean.QuestionWithTypeListBean
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.SnapshotQuesListBean
import com.callalio.common.view.CommonToolbar
import com.callalio.paper.activity.DownloadCheckActivity
import com.callalio.paper.activity.QuesDetailActivity
import com.callalio.paper.bean.ProductQuesBean
import com.callalio.util.BaseUtil
import common.CommonDialog
import common.QuesItemClickListener
import event.AddToBasketEvent
import event.BasketCountEvent
import event.LoginEvent
import event.PaperCollectChangedEvent
import event.QuesCollectEvent
import floatwindow.FloatWindowManager
import helper.BasketVersion
import helper.FileOpener
import helper.NetworkHelper
import helper.PaperTypeHelper
import helper.PermissionHelper
import helper.TipPopup
import helper.TrackHelper
import app.playback.showToast
import io.reactivex.Single
import listener.AppBarOffsetListener
import listener.DialogCancelListener
import listener.PaperBottomClickListener
import listener.PaperClickListener
import listener.PaperCollectClickListener
import listener.PaperDetailObserver
import listener.PaperQuesClickListener
import listener.PaperToolClickListener
import listener.StoragePermissionConfirm
import listener.UserBankPaperObserver
import loading.LoadingDialog
import net.ApiClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jsoup.Jsoup
import prefs.PreferenceUtil
import skeleton.ListSkeleton
import support.PaperInfoSource
import support.PaperQuesSource
import support.PaperResultCombiner
import support.RequestLauncher
import task.FloatBorderTask
import toast.ToastUtil
import viewmodel.PaperDetailViewModel
import web.UrlAssembler
import java.io.File

/** The page's float tag, as the float lines read it (BaseFragment keeps its own field private). */
private val PaperDetailFragment.floatTag: String get() = getFloatTag()

/** The application's context (getContext), as the download path reads it. */
private fun BaseApplication.Companion.getAppContext() = getContext()

/** An uploaded paper's detail (getUserBankPaperDetail), under the name the page asks for it by. */
private fun PaperApi.getUserPaperDetail(subjectId: Int, userBankId: String) = getUserBankPaperDetail(subjectId, userBankId)

/** The page-view report (submitMBigData), under the name the page uses. */
private fun TrackHelper.trackPaperView(
    context: android.content.Context, subjectId: String?, questionId: String?, paperId: String?,
    parentId: String?, childId: String?, treeId: String?
) = submitMBigData(context, subjectId, questionId, paperId, parentId, childId, treeId)

/**
 * Many members below only rename other members, so the Java listener classes can reach the same
 * state under the names they use.
 */
class PaperDetailFragment : BaseRiskFragment() {

    // The paper file's address. downloadFile unwraps it with !!, so onDownloadClick checks it for
    // null before taking the download path.
    var fileDownloadUrl: String? = null

    // Read from the "subject_id" argument in initData, or the stored SUBJECT_ID preference when
    // that argument is absent. Whether it equals the stored subject decides where the basket ids
    // come from.
    @JvmField
    var subjectId = 0
    /** The subject, for the Java pieces that ask for it (the Cart listener reads the field). */
    fun getSubjectId() = subjectId

    // An index into ques_data, not an adapter position. onEvent(AddToBasketEvent) adds one to it
    // when floatApter has a header.
    var clickPosition = 0

    // Shown at the end of initView and again before a reload after login; closeFloat hides it.
    var skeletonScreen: ListSkeleton? = null

    // True when the user may operate on the paper. Signed-in users get the response's auth == 1,
    // signed-out users and snapshots get true, and setQuesAdapterData copies it into every
    // question as its operable flag.
    var auth = false

    @JvmField
    var pendingState = 0

    /** pendingState under the name the permission reply sets it by. */
    var permissionId by ::pendingState

    // Mirrors the last setUserVisibleHint value.
    var isShow = false
    /** isShow under the name the detail's dismiss callback reads it by. */
    val visibleToUser get() = isShow

    // Backed by loggedIn. initData and onEvent(LoginEvent) refresh it from the LOGGED_IN
    // preference.
    var isLogin: Boolean
        get() = loggedIn
        set(value) { loggedIn = value }

    // Copied from the paper response. onDownloadClick treats 1 or 2 as "has audio" and also passes
    // the raw value on.
    var existAudio = 0

    // The last response given to setPaperUI.
    @JvmField
    var paperDetail: PaperDetailResponse? = null

    // Starts from the response's collect flag in setPaperUI, and is flipped after each successful
    // collect or uncollect reply.
    var collectResult = false

    // The ques_data index of the question whose collect or uncollect reply is awaited. The
    // observers check it against the list's bounds and add one for the header when they notify the
    // adapter.
    var deletePosition = 0

    // Set by setFreshUI from response.fresh, with null counting as false; onDownloadClick passes
    // it to DownloadCheckActivity.
    var isPaperFresh = false

    // The question id that a login resuming step 7 sends to the feedback page.
    var curShowQuesId = 0

    // Receives the header's collapse fraction through titleBar.
    var offsetCallback: ((Float) -> Unit)? = null
    /** offsetCallback under the name the paper detail page sets it by. */
    var floatCallback by ::offsetCallback

    /** The title that PaperDetailOffsetListener hands the header's collapse fraction to; it goes on to offsetCallback. */
    @JvmField
    val titleBar: widget.CollapsingTitleBar? = widget.CollapsingTitleBar { offsetCallback?.invoke(it) }

    /** A view of the page, as the Java listeners look it up. */
    fun getViewById(id: Int): View? = view?.findViewById(id)

    // The question that onRiskCheckResult either sends to phone verification or opens in detail;
    // while it is null, that method does nothing.
    var product_ques: Question? = null

    @JvmField
    var basketPosition = 0
    // A negative value tells the ADD_QUES reply to act on every question of the paper; a value
    // from 0 to size-1 names one row of ques_data.
    var addOrDelPos by ::basketPosition

    // The cache behind findCachedViewById, keyed by view id.
    val viewMap = LinkedHashMap<Int, View>()

    @JvmField
    var paperId = ""
    /** The paper id, for the Java pieces that ask for it. */
    fun getPaperId() = paperId

    // Selects the data route and parts of the layout. -1 means the argument was absent; 3 and 4
    // take the user-bank detail and hide the paper collect button; 10000 and 10001 load through
    // the view model; 10001 also hides the app bar.
    var paperResouceType = -1

    // Absolute path of the downloaded file, set by downloadFile before it checks for a cached copy
    // or starts a download.
    var file_path = ""

    @JvmField
    var basketQuestionIds = HashSet<Int>()
    /** The basket's ids again, as the count of the basket's float (DeferredAction) reads them. */
    @JvmField
    var items: Set<Int> = basketQuestionIds
    // Every assignment goes through this setter, so items keeps pointing at the same set as
    // basketQuestionIds.
    var basket_question_data: HashSet<Int>
        get() = basketQuestionIds
        set(value) { basketQuestionIds = value; items = value }

    // Section heading rows and question rows in display order; setQuesAdapterData rebuilds it and
    // floatApter renders it.
    val ques_data = ArrayList<Question>()
    /** The paper's rows, as PaperDetailBasketListener walks them. */
    @JvmField
    val questions = ques_data

    // Built once over ques_data, so changes to that list reach the screen only through the notify
    // calls made after them.
    val floatApter = PaperQuesAdapter(ques_data)

    // From the IS_SNAPSHOT argument; false when it is absent. Read once, on first use.
    val isSnapShoot: Boolean by lazy {
        arguments?.getBoolean("IS_SNAPSHOT") ?: false
    }

    // pending action after login, stored as the action's ordinal + 1
    @JvmField
    var loginAction = 1

    /** The login state, the step a login resumes (loginAction) and the login prompt, as the fragment's pieces name them. */
    @JvmField
    var loggedIn = false
    // Reads and writes loginAction.
    var resumeState: Int
        get() = loginAction
        set(value) { loginAction = value }
    fun hideLoading() = goLogin()
    /** The paper analysis, which PaperDetailActionListener opens for a signed-in user (a login resumes it as loginAction 7). */
    fun performLoggedInAction() = openAnalysisWeb()
    /** The back button's step (PaperDetailCartListener's mode 0): the page closes. */
    fun goBack() = requireActivity().finish()
    // The cast to Fragment hides this member from overload resolution, so the call reaches the
    // showToast extension instead of calling itself forever.
    fun showToast(message: String?) = (this as androidx.fragment.app.Fragment).showToast(message)

    /** The downloaded paper's path, as PaperDownloadProgressListener reads it. */
    val localFilePath get() = file_path
    /** fileDownloadUrl under the name the download listener reads. */
    val mDownloadUrl get() = fileDownloadUrl

    var addShoppingType = -1

    // The response id saved by setPaperUI; initListener's page-view report passes it.
    var detailPaperId = ""

    // A source label. It is "BASKET_SHARE" for snapshots and "USER_BANK_PAPER" for types 3 and 4;
    // onDownloadClick passes it to DownloadCheckActivity, except that types 10000 and 10001 send
    // "GOOD_LESSON" instead.
    var spm = "PAPER"

    // Cleared by setFreshUI, by updateCollectUI for a user without auth, and by a login that
    // reloads. setQuesAdapterData re-enables the analysis button only while it is true.
    var canAnalyze = true
    // The paper menu's tap (ClickActionListener) keeps only editing when the paper can't be analysed or authorised.
    val isNotCanEdit get() = !canAnalyze
    val isCurrentUpload get() = auth

    var videoUrl = ""

    // Scoped to this fragment, so the observers in initData and the request calls share one
    // instance.
    val paperViewModel: PaperDetailViewModel by lazy {
        ViewModelProviders.of(this).get(PaperDetailViewModel::class.java)
    }

    val cartViewModel: QuestionBasketViewModel by lazy {
        ViewModelProviders.of(this).get(QuestionBasketViewModel::class.java)
    }

    // Inflated once, with no parent. setFreshUI checks parent so the header is added only once.
    val freshLayout: View by lazy {
        layoutInflater.inflate(2131493506, null, false)
    }

    @JvmField
    var basketSource = ""
    // Holds "ADD_QUES", "DEL_QUES" or "QUESTION_LIST"; the basket-center observer picks its branch
    // by this value.
    var basketOperate by ::basketSource

    /** The basket's view model, as PaperDetailBasketListener asks for it. */
    fun getBasketViewModel() = cartViewModel

    /** The list's state and view models, as its row taps (ClickDispatcher's route 5) name them. */
    val questionList get() = ques_data
    // These aliases share storage with the fields they name, so a write through either name is
    // seen by both.
    var selectedPosition by ::clickPosition
    var selectedQuestion by ::product_ques
    var basketAction by ::basketSource
    var collectPosition by ::deletePosition
    var feedbackQuestionId by ::curShowQuesId
    var pendingVideo by ::videoUrl
    fun basketViewModel() = cartViewModel
    fun collectViewModel() = paperViewModel

    /** Whether the user's account may use the subject's bank (false: the single-account dialog is shown). */
    fun checkSubjectAccess(subjectId: Int, requestCode: Int) = checkSingleAccount(subjectId, requestCode)

    /** The basket's float of the page, which PaperDetailBottomListener takes away before the page exits. */
    @JvmField
    val floatHelper: helper.FloatHelper? = helper.FloatHelper(getFloatTag())
    fun exitPage() = goBack()

    /** Shows the basket's float with the count of its questions at (x, y), bounded by the list; a tap runs [onClick]. */
    fun showCartTip(context: android.content.Context, count: Int, x: Int, y: Int, left: Int, top: Int, right: Int, bottom: Int, onClick: () -> Unit) =
        showFloatWindow(context, count, x, y, left, top, right, bottom, onClick)
    // Forwards to showFloatWindow with the same arguments as showCartTip.
    fun showBasketFloat(context: android.content.Context, count: Int, x: Int, y: Int, left: Int, top: Int, right: Int, bottom: Int, onClick: () -> Unit) =
        showFloatWindow(context, count, x, y, left, top, right, bottom, onClick)

    // Sets up the layout, the listeners, the list and its skeleton, using paperResouceType, which
    // initData fills from the arguments.
    override fun initView() {
        // Type 10001 swaps the app bar for the RelativeLayout; every other type shows the app bar.
        if (paperResouceType == 10001) {
            (findCachedViewById(2131296297) as AppBarLayout).visibility = View.GONE
            (findCachedViewById(2131297774) as RelativeLayout).visibility = View.VISIBLE
        } else {
            (findCachedViewById(2131296297) as AppBarLayout).visibility = View.VISIBLE
        }
        // Bounds the basket float once the list has been laid out.
        postFloatBorder()
        (findCachedViewById(2131297821) as RecyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Re-fits the float only when scrolling stops, not on every frame.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Converted to whole pixels; it pushes the float's top border below the
                    // toolbar.
                    val toolbarHeight = resources.getDimension(2131165724).toInt()
                    val metrics = DisplayMetrics()
                    requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
                    val screenHeight = metrics.heightPixels
                    // The bounds are the list's left and right edges, the list's top plus the
                    // toolbar height, and the screen's full height. When no float exists, nothing
                    // is updated.
                    FloatWindowManager.getHelper(floatTag)?.config?.let {
                        it.bottomBorder = screenHeight
                        it.topBorder = (findCachedViewById(2131297821) as RecyclerView).top + toolbarHeight
                        it.leftBorder = (findCachedViewById(2131297821) as RecyclerView).left
                        it.rightBorder = (findCachedViewById(2131297821) as RecyclerView).right
                    }
                    val floatView = FloatWindowManager.getHelper(floatTag)?.config?.layoutView
                    if (floatView != null) {
                        // The float's position on screen, as x and y.
                        val floatViewLocation = IntArray(2).also {
                            floatView.getLocationOnScreen(it)
                        }
                        val others = IntArray(2).also {
                            (findCachedViewById(2131297572) as LinearLayout).getLocationOnScreen(it)
                        }
                        val container = findCachedViewById(2131297572) as LinearLayout?
                        val isIntersect = floatViewLocation[1] < others[1] + container?.height!!
                        if (isIntersect) {
                            // Removes the overlapping float and, when the fragment still has a
                            // context, opens a fresh one at a fixed spot.
                            FloatWindowManager.dismiss(floatTag, false)
                            context?.let {
                                val topBorderFixHeight = resources.getDimension(2131166036).toInt()
                                val quesList = findCachedViewById(2131297821) as RecyclerView
                                // Placed at 85% of the list's right edge; a right edge of 1080
                                // gives x 918. It sits a fixed offset below the list's top and has
                                // the same bounds as above.
                                showBasketFloat(
                                    it,
                                    basket_question_data.size,
                                    (quesList.right * 0.85).toInt(),
                                    quesList.top + topBorderFixHeight,
                                    quesList.left,
                                    quesList.top + toolbarHeight,
                                    quesList.right,
                                    quesList.bottom
                                ) {
                                    // A tap on the float refreshes its count badge.
                                    isShowHasQuesView()
                                }
                            }
                        }
                    }
                }
            }
        })
        (findCachedViewById(2131298555) as AppCompatTextView).setOnClickListener(PaperClickListener(this, 0))
        (findCachedViewById(2131298649) as TextView).setOnClickListener(PaperBottomClickListener(this, 0))
        (findCachedViewById(2131298545) as TextView).setOnClickListener(PaperToolClickListener(this, 0))
        (findCachedViewById(2131298572) as TextView).setOnClickListener(PaperQuesClickListener(this, 0))
        (findCachedViewById(2131296624) as ConstraintLayout).setOnClickListener(PaperCollectClickListener(this, 2))
        (findCachedViewById(2131296648) as CommonToolbar).visibility = View.GONE
        // addOnOffsetChangedListener is skipped while the fragment is not attached.
        if (isAdded) {
            (findCachedViewById(2131296297) as AppBarLayout?)?.addOnOffsetChangedListener(AppBarOffsetListener(this))
        }
        (findCachedViewById(2131297821) as RecyclerView).layoutManager = LinearLayoutManager(requireContext())
        // Mode 5 of QuesItemClickListener handles row taps.
        floatApter.onItemClick = QuesItemClickListener(this, 5)
        (findCachedViewById(2131297821) as RecyclerView).adapter = floatApter
        // The skeleton covers the list with placeholder rows of its own item layout until
        // closeFloat hides it.
        val builder = ListSkeleton.Builder(findCachedViewById(2131297821) as RecyclerView)
        builder.adapter = floatApter
        builder.itemLayout = 2131493057
        builder.prepare()
        // The placeholders stay still, with no shimmer.
        builder.shimmer = false
        skeletonScreen = builder.show()
        (findCachedViewById(2131296503) as ImageButton).setOnClickListener(PaperBottomClickListener(this, 1))
        // Sets the badge from the basket ids that initData loaded.
        isShowHasQuesView()
    }

    // Chooses and starts the request that fills the page.
    override fun initListener() {
        // When the network is down, no request is made: the skeleton goes and the list shows an
        // error view whose button (PaperClickListener mode 1) retries.
        if (NetworkHelper.isNetworkError()) {
            closeFloat()
            val errorView = layoutInflater.inflate(2131493034, findCachedViewById(2131297821) as RecyclerView, false)
            errorView.findViewById<Button>(2131296542).setOnClickListener(PaperClickListener(this, 1))
            floatApter.setEmptyView(errorView)
            return
        }
        val activity = requireActivity()
        // Reports the page view with the subject and detailPaperId, which is still empty unless
        // setPaperUI has already run.
        TrackHelper.trackPaperView(activity, subjectId.toString(), null, detailPaperId, null, null, null)
        // A snapshot loads by its SF_ID, which also replaces paperId; an absent or blank SF_ID
        // shows an error and makes no request.
        if (isSnapShoot) {
            spm = "BASKET_SHARE"
            val sfId = arguments?.getString("SF_ID", null)
            paperId = sfId ?: ""
            if (sfId == null || sfId.isBlank()) {
                showErrorMsg("数据异常")
            } else {
                val subjectIdStr = subjectId.toString()
                // When the view model has no repository, nothing is requested.
                paperViewModel.repository?.let { repository ->
                    RequestLauncher.launch(
                        paperViewModel.snapshotQuesLiveData,
                        repository.api.getSnapshotQuesList(subjectIdStr, sfId)
                    )
                }
            }
        } else if (isLogin) {
            // Signed-in users always take the zip of the two sources, whatever the resource type.
            refreshPaperData()
        } else {
            // Signed-out users: any type except 3, 4, 10000 and 10001 (for example -1) asks
            // getPaperDetail; 3 and 4 ask for the user-bank paper; 10000 and 10001 go through the
            // view model, whose reply paperDetailLiveData delivers.
            val type = paperResouceType
            if (type != 3 && type != 4 && type != 10000 && type != 10001) {
                ApiClient.instance.create(PaperApi::class.java).getPaperDetail(subjectId, paperId)
                    .subscribe(PaperDetailObserver(this))
            } else if (type != 10000 && type != 10001) {
                ApiClient.instance.create(PaperApi::class.java).getUserPaperDetail(subjectId, paperId)
                    .subscribe(UserBankPaperObserver(this))
            } else {
                paperViewModel.loadPaperDetail(paperId)
            }
        }
    }

    // Both risk callbacks share one handler.
    override fun onRiskStatusChanged(isRisk: Boolean) = onRiskCheckResult(isRisk)

    // When verification is needed, the verify-phone page opens with the question and subject.
    // Otherwise the question's detail page opens, provided a context is still attached.
    override fun onRiskCheckResult(needVerify: Boolean) {
        if (needVerify) {
            if (product_ques != null) {
                val postcard: Postcard = ARouter.getInstance().build("/login/RiskVerifyPhoneActivity")
                postcard.withInt("QUESTION_ID", product_ques!!.id).withInt("subject_id", subjectId).navigation()
            }
        } else {
            val question = product_ques
            if (question != null) {
                context?.let {
                    QuesDetailActivity.start(it, question.id.toString(), subjectId)
                }
            }
        }
    }

    // Signed-out users go to login. Type 4 downloads the file itself when the storage permissions
    // are held; other types open DownloadCheckActivity instead.
    fun onDownloadClick() {
        if (isLogin) {
            if (paperResouceType == 4) {
                // When type 4 has no address, the tap does nothing.
                if (fileDownloadUrl != null) {
                    if (PermissionHelper.hasPermissions(
                            requireActivity(),
                            arrayOf(
                                "android.permission.READ_EXTERNAL_STORAGE",
                                "android.permission.WRITE_EXTERNAL_STORAGE"
                            )
                        )
                    ) {
                        downloadFile()
                    } else {
                        // Asks before requesting the permissions. StoragePermissionConfirm handles
                        // the confirm button, and onRequestPermissionsResult downloads when
                        // request code 1 is granted.
                        val title = getString(2131820770)
                        val message = getString(2131820769)
                        val cancel = DialogCancelListener.INSTANCE
                        val confirm = StoragePermissionConfirm(this)
                        val activity: FragmentActivity? = requireActivity()
                        try {
                            val dialog: MessageDialog? = MessageDialog.build(
                                CommonDialog.ConfirmStyle(title, message, "取消", cancel, "确定", confirm, true)
                            )
                            if (activity == null) {
                                dialog?.show()
                            } else {
                                dialog?.show(activity)
                            }
                        } catch (e: Exception) {
                            // A failure to build or show the dialog is reported to the crash
                            // reporter instead of crashing the page.
                            CrashReport.postCatchedException(e)
                        }
                    }
                }
            } else {
                // existAudio 1 or 2 counts as audio; 0 or any other value does not.
                val hasAudio = existAudio == 1 || existAudio == 2
                val type = paperResouceType
                DownloadCheckActivity.start(
                    requireContext(),
                    if (type != 10000 && type != 10001) spm else "GOOD_LESSON",
                    paperId,
                    hasAudio,
                    existAudio,
                    isPaperFresh,
                    subjectId
                )
            }
        } else {
            goLogin()
        }
    }

    // Builds the analysis page's address for the current user and opens it without a title bar.
    fun openAnalysisWeb() {
        var levelId = PreferenceUtil.getInt("STUDY_LEVEL_ID")
        val userId = BaseUtil.strDecrypt(PreferenceUtil.getString("USER_ID_STRING"))
        val token = PreferenceUtil.getString("AUTH_TOKEN")
        // For a subject other than the stored one, the stored level is replaced by the id of a
        // stage whose subjects include this subject. When several stages include it, the last one
        // wins; when none does, the stored level stays.
        if (subjectId != PreferenceUtil.getInt("SUBJECT_ID")) {
            for (stage in BaseApplication.getInstance().stageList) {
                val subject = stage.subjects?.firstOrNull { it.id == subjectId.toString() }
                if (subject != null) {
                    levelId = stage.id.toInt()
                }
            }
        }
        // userId must be numeric text, since toInt throws otherwise. With no user id the page
        // opens with an empty address.
        val url = if (!userId.isNullOrEmpty()) {
            val type = paperResouceType
            // Types 3 and 4 build a "USER_BANK" address; all other types build a "PAPER" one.
            if (type != 3 && type != 4) {
                UrlAssembler.assemblingUrl(userId.toInt(), "PAPER", paperId, subjectId, levelId, token)
            } else {
                UrlAssembler.assemblingUrl(userId.toInt(), "USER_BANK", paperId, subjectId, levelId, token)
            }
        } else {
            ""
        }
        WebNoTitleActivity.start(requireContext(), url)
    }

    /**
     * zip calls the combiner only once both sources succeed. If either fails, the combiner never
     * runs and the skeleton is hidden.
     */
    fun refreshPaperData() {
        // The success consumer is empty because the combiner does the page work. Passing an error
        // consumer also keeps a failure from reaching RxJava's global error handler.
        Single.zip(
            Single.create(PaperInfoSource(this, 19)),
            Single.create(PaperQuesSource(this, 23)),
            PaperResultCombiner(this, 24)
        ).subscribe({ }, { closeFloat() })
    }

    // Rebuilds ques_data from the sections and refreshes the list, or shows the empty view.
    @SuppressLint("NotifyDataSetChanged")
    fun setQuesAdapterData(
        isFresh: Boolean,
        result: List<QuestionWithTypeListBean<Question>>?
    ) {
        // Cleared first, so a null result leaves an empty list.
        ques_data.clear()
        if (result != null) {
            // Question numbers run on across sections. Two sections of 3 and 2 questions give 7
            // rows: heading 0, questions 1 to 3, heading 1, questions 4 and 5.
            var quesIndex = 1
            result.forEachIndexed { index, item ->
                ques_data.add(Question(item.name, index, item.quesTypeNo, ""))
                for (ques in item.list) {
                    ques.setPaperFresh(isFresh)
                    // Each row's basket mark is taken from the current basket ids.
                    ques.setAddToBasket(basket_question_data.contains(ques.id))
                    ques.setOperable(auth)
                    ques.setQuesNumber(quesIndex)
                    quesIndex += 1
                    ques_data.add(ques)
                }
            }
        }
        // This branch is reached only when there are no sections at all, because a section with no
        // questions still adds its heading row. The analysis button is greyed out and disabled and
        // the empty view is shown.
        if (ques_data.isEmpty()) {
            (findCachedViewById(2131298572) as TextView).setCompoundDrawablesWithIntrinsicBounds(0, 2131231035, 0, 0)
            (findCachedViewById(2131298572) as TextView).setTextColor(
                ContextCompat.getColor(requireContext(), 2131099853)
            )
            (findCachedViewById(2131298572) as TextView).isEnabled = false
            val emptyView = layoutInflater.inflate(2131493510, findCachedViewById(2131297821) as RecyclerView, false)
            floatApter.setEmptyView(emptyView)
        } else {
            // A paper that cannot be analysed keeps its analysis button disabled even when it has
            // questions.
            if (canAnalyze) {
                (findCachedViewById(2131298572) as TextView).setCompoundDrawablesWithIntrinsicBounds(0, 2131231033, 0, 0)
                (findCachedViewById(2131298572) as TextView).setTextColor(
                    ContextCompat.getColor(requireContext(), 2131099818)
                )
                (findCachedViewById(2131298572) as TextView).isEnabled = true
            }
            // Every row may have changed, so the whole list is redrawn.
            floatApter.notifyDataSetChanged()
        }
    }

    // Picks the collected or not-collected icon for the paper's collect button.
    fun setCollectPaperTv(isCollect: Boolean) {
        if (isCollect) {
            (findCachedViewById(2131298603) as TextView).setCompoundDrawablesWithIntrinsicBounds(0, 2131231127, 0, 0)
        } else {
            (findCachedViewById(2131298603) as TextView).setCompoundDrawablesWithIntrinsicBounds(0, 2131231126, 0, 0)
        }
    }

    // Updates the count badge on the basket float. 0 hides it, 42 shows "42" and 150 shows "99+";
    // when no float exists, nothing happens.
    fun isShowHasQuesView() {
        val size = basket_question_data.size
        val view = FloatWindowManager.getHelper(floatTag)?.config?.layoutView
        if (view != null) {
            view.findViewById<TextView>(2131296926).apply {
                if (size <= 0) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    if (size > 99) {
                        text = "99+"
                    } else {
                        text = size.toString()
                    }
                }
            }
        }
    }

    // For a fresh paper, adds the fresh header and disables the buttons, except that an authorised
    // user keeps the 2131298649 button.
    fun setFreshUI(response: PaperDetailResponse) {
        isPaperFresh = response.fresh == true
        if (isPaperFresh) {
            // The parent check keeps the header from being added twice across reloads.
            if (freshLayout.parent == null) {
                floatApter.addHeaderView(freshLayout, 0, 1)
            }
            (findCachedViewById(2131298545) as TextView).setTextColor(
                ContextCompat.getColor(requireContext(), 2131099853)
            )
            (findCachedViewById(2131298545) as TextView).setCompoundDrawablesWithIntrinsicBounds(0, 2131231291, 0, 0)
            (findCachedViewById(2131298572) as TextView).setCompoundDrawablesWithIntrinsicBounds(0, 2131231035, 0, 0)
            canAnalyze = false
            (findCachedViewById(2131298572) as TextView).setTextColor(
                ContextCompat.getColor(requireContext(), 2131099853)
            )
            (findCachedViewById(2131298649) as TextView).setCompoundDrawablesWithIntrinsicBounds(0, 2131231151, 0, 0)
            (findCachedViewById(2131298649) as TextView).setTextColor(
                ContextCompat.getColor(requireContext(), 2131099853)
            )
            (findCachedViewById(2131298545) as TextView).isEnabled = false
            (findCachedViewById(2131298572) as TextView).isEnabled = false
            (findCachedViewById(2131298649) as TextView).isEnabled = false
            // Taps on the fresh header's items do nothing, and the rows' operations are turned
            // off.
            floatApter.onFreshItemClick = { }
            floatApter.operateEnabled = false
            // An authorised user keeps this one button enabled in its normal colour.
            if (auth) {
                (findCachedViewById(2131298649) as TextView).setCompoundDrawablesWithIntrinsicBounds(0, 2131231153, 0, 0)
                (findCachedViewById(2131298649) as TextView).setTextColor(
                    ContextCompat.getColor(requireContext(), 2131099818)
                )
                (findCachedViewById(2131298649) as TextView).isEnabled = true
            }
        }
    }

    // Fills the header from the response and then refreshes the collect and button state through
    // updateCollectUI.
    @SuppressLint("SetTextI18n")
    fun setPaperUI(paperDetailResponse: PaperDetailResponse) {
        paperDetail = paperDetailResponse
        (findCachedViewById(2131298791) as TextView).text = paperDetailResponse.title
        // Saved for the page-view report and for later reads.
        detailPaperId = paperDetailResponse.id
        (findCachedViewById(2131298690) as TextView).visibility =
            if (paperDetailResponse.fresh == true) View.VISIBLE else View.GONE
        (findCachedViewById(2131298796) as TextView).text = paperDetailResponse.level.name
        (findCachedViewById(2131298590) as TextView).text = paperDetailResponse.type.name
        (findCachedViewById(2131296629) as ConstraintLayout).visibility = View.VISIBLE
        (findCachedViewById(2131296619) as ConstraintLayout).visibility = View.VISIBLE
        // Only types other than 3 and 4 show the paper collect button and take the response's
        // collect flag.
        if (paperResouceType != 3 && paperResouceType != 4) {
            (findCachedViewById(2131296624) as ConstraintLayout).visibility = View.VISIBLE
            setCollectPaperTv(paperDetailResponse.collect)
            collectResult = paperDetailResponse.collect
        } else {
            (findCachedViewById(2131296624) as ConstraintLayout).visibility = View.GONE
        }
        (findCachedViewById(2131298567) as TextView).text = paperDetailResponse.area.name
        (findCachedViewById(2131298699) as TextView).text = paperDetailResponse.grade.name
        // Counts above 999 are capped: 1500 shows as "999+", 999 as "999".
        val browseNum =
            if (paperDetailResponse.readSum > 999) "999+" else paperDetailResponse.readSum.toString()
        (findCachedViewById(2131298994) as TextView).text = "浏览$browseNum"
        (findCachedViewById(2131298821) as TextView).text = "题量${paperDetailResponse.quesCount}"
        // Keeps the date part before the first space and swaps dashes for slashes, so "yyyy-MM-dd
        // HH:mm" shows as "yyyy/MM/dd"; a null time shows nothing.
        val time = paperDetailResponse.time
        (findCachedViewById(2131298634) as TextView).text =
            (if (time != null) time.split(" ").toTypedArray()[0] else "").replace("-", "/")
        (findCachedViewById(2131298649) as TextView).isEnabled = true
        (findCachedViewById(2131298649) as TextView).invalidate()
        (findCachedViewById(2131298545) as TextView).isEnabled = true
        (findCachedViewById(2131298572) as TextView).isEnabled = true
        existAudio = paperDetailResponse.existAudio
        // Without a type, the scene and channel views keep their current state.
        if (paperDetailResponse.type != null) {
            // Type 10000 shows the product-scene row and hides the channel view; other types show
            // the channel for the type's id.
            if (paperResouceType == 10000) {
                (findCachedViewById(2131297784) as RelativeLayout).visibility = View.VISIBLE
                (findCachedViewById(2131296623) as ConstraintLayout).visibility = View.INVISIBLE
                PaperTypeHelper.setProductScene(
                    findCachedViewById(2131297141) as AppCompatImageView,
                    findCachedViewById(2131298697) as AppCompatTextView,
                    findCachedViewById(2131298862) as AppCompatTextView,
                    paperDetailResponse.sence
                )
            } else {
                (findCachedViewById(2131297784) as RelativeLayout).visibility = View.GONE
                (findCachedViewById(2131296623) as ConstraintLayout).visibility = View.VISIBLE
                PaperTypeHelper.setChannel(
                    paperDetailResponse.type.id,
                    findCachedViewById(2131296623) as ConstraintLayout,
                    findCachedViewById(2131298590) as TextView,
                    findCachedViewById(2131298796) as TextView
                )
            }
        }
        // Runs last, so its enabled states and listeners override those set above.
        updateCollectUI(paperDetailResponse)
    }

    // Sets the collect icon and, for signed-in users, the auth-dependent state of the three bottom
    // buttons.
    fun updateCollectUI(response: PaperDetailResponse) {
        (findCachedViewById(2131298603) as TextView).setCompoundDrawablesWithIntrinsicBounds(0, 2131231126, 0, 0)
        if (response.collect) {
            (findCachedViewById(2131298603) as TextView).setCompoundDrawablesWithIntrinsicBounds(0, 2131231127, 0, 0)
        } else {
            (findCachedViewById(2131298603) as TextView).setCompoundDrawablesWithIntrinsicBounds(0, 2131231126, 0, 0)
        }
        (findCachedViewById(2131298603) as TextView).setTextColor(
            ContextCompat.getColor(requireContext(), 2131099818)
        )
        // Signed-in users take auth from the response. Without auth, the three buttons stay
        // enabled but greyed out, and their listeners switch to the other modes (2, 1, 1).
        if (isLogin) {
            auth = response.auth == 1
            (findCachedViewById(2131298649) as TextView).isEnabled = true
            (findCachedViewById(2131298545) as TextView).isEnabled = true
            (findCachedViewById(2131298572) as TextView).isEnabled = true
            if (!auth) {
                (findCachedViewById(2131298649) as TextView).setCompoundDrawablesWithIntrinsicBounds(0, 2131231151, 0, 0)
                (findCachedViewById(2131298545) as TextView).setCompoundDrawablesWithIntrinsicBounds(0, 2131231291, 0, 0)
                (findCachedViewById(2131298572) as TextView).setCompoundDrawablesWithIntrinsicBounds(0, 2131231037, 0, 0)
                canAnalyze = false
                (findCachedViewById(2131298649) as TextView).setTextColor(
                    ContextCompat.getColor(requireContext(), 2131099853)
                )
                (findCachedViewById(2131298545) as TextView).setTextColor(
                    ContextCompat.getColor(requireContext(), 2131099853)
                )
                (findCachedViewById(2131298572) as TextView).setTextColor(
                    ContextCompat.getColor(requireContext(), 2131099853)
                )
                (findCachedViewById(2131298649) as TextView).setOnClickListener(PaperBottomClickListener(this, 2))
                (findCachedViewById(2131298545) as TextView).setOnClickListener(PaperToolClickListener(this, 1))
                (findCachedViewById(2131298572) as TextView).setOnClickListener(PaperQuesClickListener(this, 1))
            }
        } else {
            // Signed-out users are treated as authorised.
            auth = true
        }
    }

    /**
     * After a rotation: back to the first question, with the basket float bounded to the list
     * again once it is laid out.
     */
    fun scrollToFirst() {
        (findCachedViewById(2131297821) as RecyclerView?)?.scrollToPosition(0)
        // The list's bounds change with rotation, so the float's bounds are computed again.
        postFloatBorder()
    }

    // Posting to the list runs the task after the list has been laid out, when its edges are
    // known.
    fun postFloatBorder() {
        val toolbarHeight = resources.getDimension(2131165724).toInt()
        (findCachedViewById(2131297821) as RecyclerView).post(FloatBorderTask(this, toolbarHeight, 2))
    }

    // Opens login only when the host activity is a BaseActivity; otherwise nothing happens.
    fun goLogin() {
        (activity as? BaseActivity)?.toLogin()
    }

    // Downloads fileDownloadUrl into the app's external downloads folder, or opens the file
    // directly when it is already there.
    fun downloadFile() {
        val paperUrlKey = fileDownloadUrl!!
        // The query string is dropped before the name is taken, so an address ending in
        // "/files/paper.docx?sig=x" gives "paper.docx".
        val path = paperUrlKey.split("?")[0]
        val fileName = path.substring(path.lastIndexOf("/") + 1)
        // The folder sits inside the app's own external files area under a fixed subfolder.
        val downloadDir =
            "${BaseApplication.getAppContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath}${File.separator}Zujuan${File.separator}"
        val dir = File(downloadDir)
        // When the folder is missing and cannot be created, the loading dialog closes, a toast is
        // shown and nothing is downloaded.
        if (!dir.exists() && !dir.mkdirs()) {
            LoadingDialog.dismiss()
            showToast(getString(2131820688))
            return
        }
        val file = File(downloadDir, fileName)
        // Stored before the checks so that both the open path and the download listener read the
        // same path.
        file_path = File(downloadDir, fileName).absolutePath
        // A non-empty file already at that path is opened again instead of being downloaded.
        if (file.exists() && file.isFile && file.length() > 0L) {
            FileOpener.open(requireActivity(), file_path)
            return
        }
        (activity as? BaseActivity)?.showWaitDialog()
        // Aria writes to file_path; the fragment registered itself for Aria callbacks in initData.
        Aria.download(this)
            .load(UrlAssembler.toDownloadUrl(fileDownloadUrl))
            .setFilePath(file_path)
            .ignoreFilePathOccupy()
            .resetState()
            .create()
    }

    // Registers for downloads, resolves login, subject, paper id and type, loads the basket ids
    // and attaches every observer.
    override fun initData() {
        Aria.download(this).register()
        isLogin = PreferenceUtil.getBoolean("LOGGED_IN", false)
        val preId = PreferenceUtil.getInt("SUBJECT_ID")
        subjectId = arguments?.getInt("subject_id", preId) ?: preId
        // For a subject other than the stored one, the app-wide basket list does not apply, so the
        // ids are cleared and fetched from the server for this subject.
        if (subjectId != preId) {
            basket_question_data.clear()
            isShowHasQuesView()
            getQuestionBasketCenter(subjectId)
        } else {
            basket_question_data = BaseApplication.getInstance().basketQuesIdList
        }
        // An absent PAPER_ID becomes "0".
        paperId = (arguments?.getInt("PAPER_ID", 0) ?: 0).toString()
        paperResouceType = arguments?.getInt("RESOURCE_TYPE", -1) ?: -1
        // Types 3 and 4 hide the LinearLayout and switch spm to "USER_BANK_PAPER".
        if (paperResouceType != 3 && paperResouceType != 4) {
            (findCachedViewById(2131297528) as LinearLayout).visibility = View.VISIBLE
        } else {
            (findCachedViewById(2131297528) as LinearLayout).visibility = View.GONE
            spm = "USER_BANK_PAPER"
        }
        // The reply to collecting the paper. The outer bean's data is itself a bean, and its
        // success flag decides the outcome.
        paperViewModel.paperCollectLiveData.observe(this, Observer<Any?> { o ->
            val baseBean = o as RetrofitBaseBean<*>
            val data = baseBean.data as RetrofitBaseBean<*>?
            if (data != null && data.isSuccess) {
                // Flipped on every success, including the already-collected case below.
                collectResult = !collectResult
                val result = baseBean.data
                // Inner data true means newly collected and shows the success tip. Any other value
                // shows the already-collected tip and leaves the icon as it is.
                if (result?.data == true) {
                    setCollectPaperTv(true)
                    context?.let {
                        TipPopup.show(
                            it,
                            findCachedViewById(2131297565) as LinearLayout,
                            "已收藏至\"我的-个人题库\"中",
                            2131231278
                        )
                    }
                } else {
                    context?.let {
                        TipPopup.show(
                            it,
                            findCachedViewById(2131297565) as LinearLayout,
                            "试卷已经收藏,请勿重复收藏",
                            2131231166
                        )
                    }
                }
                // Tells other screens that the paper's collect state changed.
                EventBus.getDefault().post(PaperCollectChangedEvent())
            } else {
                showErrorMsg(baseBean.data?.msg)
            }
        })
        // The reply to uncollecting the paper: on success the icon goes back, a tip is shown and
        // the change is broadcast.
        paperViewModel.paperStateLiveData.observe(this, Observer<Any?> { o ->
            val baseBean = o as RetrofitBaseBean<*>
            val data = baseBean.data as RetrofitBaseBean<*>?
            if (data != null && data.isSuccess) {
                collectResult = !collectResult
                setCollectPaperTv(false)
                context?.let {
                    TipPopup.show(
                        it,
                        findCachedViewById(2131297565) as LinearLayout,
                        "试卷已取消收藏",
                        2131231278
                    )
                }
                EventBus.getDefault().post(PaperCollectChangedEvent())
            } else {
                showErrorMsg(baseBean.data?.msg)
            }
        })
        // The reply to collecting the question at deletePosition.
        paperViewModel.quesCollectLiveData.observe(this, Observer<Any?> { o ->
            val baseBean = o as RetrofitBaseBean<*>
            val data = baseBean.data as RetrofitBaseBean<*>?
            if (data != null && data.isSuccess) {
                val result = baseBean.data
                if (result?.data == true) {
                    context?.let {
                        TipPopup.show(
                            it,
                            findCachedViewById(2131297565) as LinearLayout,
                            getString(2131820755),
                            2131231278
                        )
                    }
                    // A deletePosition outside ques_data marks no row and posts no event.
                    if (ques_data.isNotEmpty()) {
                        if (deletePosition < ques_data.size && deletePosition >= 0) {
                            ques_data[deletePosition].setCollect(true)
                        }
                    }
                    // The header row takes adapter position 0, so list index 3 becomes position 4.
                    // The payload lets the adapter redraw only the row's bottom icons.
                    val adapterPosition = if (floatApter.hasHeaderLayout()) deletePosition + 1 else deletePosition
                    floatApter.notifyItemChanged(adapterPosition, "PAYLOAD_BOTTOM_ICON")
                    if (deletePosition < ques_data.size && deletePosition >= 0) {
                        EventBus.getDefault().post(
                            QuesCollectEvent(ques_data[deletePosition].id.toString(), true)
                        )
                    }
                }
            } else {
                showErrorMsg(baseBean.data?.msg)
            }
        })
        // The reply to uncollecting the question at deletePosition; an index outside the list only
        // shows the tip.
        paperViewModel.quesStateLiveData.observe(this, Observer<Any?> { o ->
            val baseBean = o as RetrofitBaseBean<*>
            val data = baseBean.data as RetrofitBaseBean<*>?
            if (data != null && data.isSuccess) {
                context?.let {
                    TipPopup.show(
                        it,
                        findCachedViewById(2131297565) as LinearLayout,
                        "试题已取消收藏",
                        2131231278
                    )
                }
                if (deletePosition >= 0 && deletePosition < ques_data.size) {
                    ques_data[deletePosition].setCollect(false)
                    val adapterPosition = if (floatApter.hasHeaderLayout()) deletePosition + 1 else deletePosition
                    floatApter.notifyItemChanged(adapterPosition, "PAYLOAD_BOTTOM_ICON")
                    if (deletePosition < ques_data.size) {
                        EventBus.getDefault().post(
                            QuesCollectEvent(ques_data[deletePosition].id.toString(), false)
                        )
                    }
                }
            } else {
                showErrorMsg(baseBean.data?.msg)
            }
        })
        // The snapshot reply: shows the snapshot's title, count and date, fully authorised, and
        // fills the list.
        paperViewModel.snapshotQuesLiveData.observe(this, Observer<Any?> { o ->
            val baseBean = o as RetrofitBaseBean<*>
            if (baseBean.isSuccess) {
                val snapshootQuesListBean = baseBean.data as SnapshotQuesListBean?
                closeFloat()
                // A snapshot is always operable, so auth is forced to true and the bottom button
                // is enabled in its normal colour.
                auth = true
                (findCachedViewById(2131298649) as TextView).isEnabled = true
                (findCachedViewById(2131298649) as TextView).setCompoundDrawablesWithIntrinsicBounds(0, 2131231153, 0, 0)
                (findCachedViewById(2131298545) as TextView).isEnabled = true
                (findCachedViewById(2131298649) as TextView).setTextColor(
                    ContextCompat.getColor(requireContext(), 2131099818)
                )
                (findCachedViewById(2131297528) as LinearLayout).visibility = View.GONE
                (findCachedViewById(2131296619) as ConstraintLayout).visibility = View.GONE
                (findCachedViewById(2131296624) as ConstraintLayout).visibility = View.GONE
                (findCachedViewById(2131296629) as ConstraintLayout).visibility = View.VISIBLE
                if (snapshootQuesListBean != null) {
                    PaperTypeHelper.setChannel(
                        0,
                        findCachedViewById(2131296623) as ConstraintLayout,
                        findCachedViewById(2131298590) as TextView,
                        findCachedViewById(2131298796) as TextView
                    )
                    (findCachedViewById(2131298791) as TextView).text = snapshootQuesListBean.title
                    (findCachedViewById(2131298821) as TextView).text = "题量${snapshootQuesListBean.quesCount}"
                    val time = snapshootQuesListBean.time
                    (findCachedViewById(2131298634) as TextView).text =
                        (if (time != null) time.split(" ").toTypedArray()[0] else "").replace("-", "/")
                    // Marks every question operable before the list is built; setQuesAdapterData
                    // then applies auth, which is now true as well.
                    snapshootQuesListBean.structuredQuesList.forEach {
                        it.list.forEach { ques ->
                            ques.setOperable(true)
                        }
                    }
                    // A snapshot with no sections shows an error instead of an empty list.
                    if (!snapshootQuesListBean.structuredQuesList.isNullOrEmpty()) {
                        setQuesAdapterData(false, snapshootQuesListBean.structuredQuesList)
                    } else {
                        showErrorMsg(getString(2131820689))
                    }
                } else {
                    showErrorMsg(getString(2131820689))
                }
            } else {
                closeFloat()
                // Falls back to a generic message when the reply has none.
                showErrorMsg(baseBean.msg ?: "获取数据失败，请重试")
            }
        })
        // The view model's paper-detail reply, which serves types 10000 and 10001.
        paperViewModel.paperDetailLiveData.observe(this, Observer<Any?> { o ->
            val baseBean = o as RetrofitBaseBean<*>
            // The skeleton is hidden on success and on failure alike.
            closeFloat()
            if (baseBean.isSuccess) {
                val paperDetailResponse = baseBean.data as PaperDetailResponse?
                if (paperDetailResponse != null) {
                    auth = paperDetailResponse.auth == 1
                    // The level shown in the header comes from paperLevel.
                    paperDetailResponse.level = paperDetailResponse.paperLevel
                    // Only type 10000 fills the whole header here; other types refresh the collect
                    // and button state only.
                    if (paperResouceType == 10000) {
                        setPaperUI(paperDetailResponse)
                    } else {
                        updateCollectUI(paperDetailResponse)
                    }
                    // A reply with structured sections and no flat list uses the sections as they
                    // are. Otherwise the sections are rebuilt from the paper's HTML together with
                    // the flat list.
                    if (paperDetailResponse.list.isNullOrEmpty() && !paperDetailResponse.structuredQuesList.isNullOrEmpty()) {
                        setQuesAdapterData(
                            paperDetailResponse.fresh == true,
                            paperDetailResponse.structuredQuesList
                        )
                    } else {
                        val paperView = paperDetailResponse.paperView
                        val quesList = paperDetailResponse.list
                        // group the question ids of the paper html under their type headers
                        val tempResultType: List<ProductQuesBean> = if (paperView.isBlank()) {
                            emptyList()
                        } else {
                            val result = ArrayList<ProductQuesBean>()
                            val tempResultId = ArrayList<String>()
                            var tempType: String? = null
                            // Headings and questions are visited in document order, and each
                            // heading closes the group collected so far. "type A, q1, q2, type B,
                            // q3" gives (A: q1, q2) and (B: q3).
                            for (element in Jsoup.parse(paperView).select("div.qml-ques, div.type")) {
                                if (element.hasClass("type")) {
                                    // A heading with no questions after it yields no group.
                                    if (tempResultId.isNotEmpty()) {
                                        result.add(ProductQuesBean(tempType, tempResultId.toList()))
                                    }
                                    tempType = element.text().trim()
                                    tempResultId.clear()
                                    continue
                                }
                                if (element.hasClass("qml-ques")) {
                                    tempResultId.add(element.id())
                                }
                            }
                            // Closes the last group. Questions before any heading fall under a
                            // null type, which becomes an empty name below.
                            if (tempResultId.isNotEmpty()) {
                                result.add(ProductQuesBean(tempType, tempResultId.toList()))
                            }
                            result
                        }
                        val bossResult = ArrayList<QuestionWithTypeListBean<Question>>()
                        tempResultType.forEach { type ->
                            val tempCompareResult = ArrayList<Question>()
                            // Each id is matched against the flat list by its string form; ids
                            // with no match are skipped.
                            type.ids.forEach { id ->
                                val tempQues = quesList.firstOrNull { bean ->
                                    bean.id.toString() == id
                                }
                                if (tempQues != null) {
                                    tempCompareResult.add(tempQues)
                                }
                            }
                            val typeName = type.type
                            bossResult.add(
                                QuestionWithTypeListBean<Question>(
                                    false,
                                    if (typeName.isNullOrEmpty()) "" else typeName,
                                    "",
                                    tempCompareResult,
                                    ""
                                )
                            )
                        }
                        // Built sections are always passed with isFresh true.
                        setQuesAdapterData(true, bossResult)
                    }
                    // Runs after the list is built, so the fresh header and the disabled buttons
                    // are applied on top of it.
                    setFreshUI(paperDetailResponse)
                }
            } else {
                showErrorMsg(baseBean.msg ?: "获取数据失败，请重试")
            }
        })
        // The basket-center reply; basketOperate selects what it changes.
        cartViewModel.basketCenterLiveData.observe(this, Observer<Any?> { o ->
            val baseBean = o as RetrofitBaseBean<*>
            // Closes the loading dialog whatever the outcome.
            LoadingDialog.dismiss()
            if (baseBean.isSuccess) {
                val data = baseBean.data as RetrofitBaseBean<*>?
                if (data != null) {
                    val center = data.data as NewQuestionBasketCenterBean?
                    if (center != null) {
                        // Remembers the basket's server version for the next request. Null or
                        // negative values become 0, so "12" stays 12 and "-5" becomes 0.
                        val serverVersion = center.serverVersion
                        if (serverVersion != null) {
                            val version = serverVersion.toLong()
                            BasketVersion.serverVersion = if (version < 0L) 0L else version
                        } else {
                            BasketVersion.serverVersion = 0L
                        }
                        // Every operation except the initial load broadcasts a copy of the ids
                        // now, before this reply changes them.
                        if (basketOperate != "QUESTION_LIST") {
                            EventBus.getDefault().post(BasketIdsEvent(HashSet(basket_question_data)))
                        }
                        if (basketOperate == "ADD_QUES") {
                            ToastUtil.show(getString(2131821154))
                            // A negative position adds every question row; heading rows are
                            // skipped. Listeners then get a copy of the ids and the new count.
                            if (addOrDelPos < 0) {
                                ques_data.forEach {
                                    if (!it.isSection) {
                                        it.setAddToBasket(true)
                                        basket_question_data.add(it.id)
                                    }
                                }
                                floatApter.notifyDataSetChanged()
                                ques_data.forEach {
                                    if (!it.isSection) {
                                        basket_question_data.add(it.id)
                                    }
                                }
                                isShowHasQuesView()
                                val newBasketQuesData = HashSet<Int>()
                                newBasketQuesData.addAll(basket_question_data)
                                EventBus.getDefault().post(BasketIdsEvent(newBasketQuesData))
                                EventBus.getDefault().post(BasketCountEvent(basket_question_data.size, subjectId))
                            } else if (addOrDelPos >= 0 && addOrDelPos < ques_data.size) {
                                val question = ques_data[addOrDelPos]
                                question.setAddToBasket(true)
                                val temp = if (floatApter.hasHeaderLayout()) addOrDelPos + 1 else addOrDelPos
                                floatApter.notifyItemChanged(temp, "PAYLOAD_BOTTOM_ICON")
                                basket_question_data.add(question.id)
                                val newBasketQuesData = HashSet<Int>()
                                newBasketQuesData.addAll(basket_question_data)
                                isShowHasQuesView()
                                EventBus.getDefault().post(BasketIdsEvent(newBasketQuesData))
                                EventBus.getDefault().post(BasketCountEvent(basket_question_data.size, subjectId))
                            }
                        } else if (basketOperate == "DEL_QUES") {
                            // Unmarks one row and removes its id, then broadcasts the ids and
                            // count. Out-of-range positions do nothing.
                            if (addOrDelPos >= 0 && addOrDelPos < ques_data.size) {
                                val question = ques_data[addOrDelPos]
                                question.setAddToBasket(false)
                                val temp = if (floatApter.hasHeaderLayout()) addOrDelPos + 1 else addOrDelPos
                                floatApter.notifyItemChanged(temp, "PAYLOAD_BOTTOM_ICON")
                                basket_question_data.remove(question.id)
                                isShowHasQuesView()
                                EventBus.getDefault().post(BasketIdsEvent(HashSet(basket_question_data)))
                                EventBus.getDefault().post(BasketCountEvent(basket_question_data.size, subjectId))
                            }
                        } else if (basketOperate == "QUESTION_LIST") {
                            val baskQuesIdData = HashSet<Int>()
                            for (dataBean: BasketResponse.DataBean in center.structure) {
                                if (dataBean.list != null) {
                                    for (listBean: BasketResponse.DataBean.ListBean in dataBean.list) {
                                        baskQuesIdData.add(listBean.id)
                                    }
                                }
                            }
                            basket_question_data.addAll(baskQuesIdData)
                            isShowHasQuesView()
                        }
                    }
                }
            }
        })
    }

    // Clears the ids even when signed out; only signed-in users fetch them again, tagged
    // "QUESTION_LIST" so the observer fills the set.
    fun getQuestionBasketCenter(subjectId: Int) {
        basket_question_data.clear()
        if (isLogin) {
            basketOperate = "QUESTION_LIST"
            val body = NewQuestionBasketCenterBody(subjectId, "QUESTION_LIST", BasketVersion.serverVersion)
            cartViewModel.getQuestionBasketCenter(body)
        }
    }

    // Handles a basket count change. It acts only for this subject, and only when this subject is
    // the stored one, whose ids the app-wide list holds.
    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BasketCountEvent) {
        if (event.subjectId == subjectId) {
            val preId = PreferenceUtil.getInt("SUBJECT_ID")
            if (subjectId == preId) {
                basket_question_data = BaseApplication.getInstance().basketQuesIdList
                isShowHasQuesView()
                // Only rows whose basket mark differs from the ids are redrawn. With ids {5, 9}, a
                // row 9 marked false is set true and redrawn; a row 5 already marked is left
                // alone.
                ques_data.forEachIndexed { index, question ->
                    if (question.isAddToBasket != basket_question_data.contains(question.id)) {
                        question.setAddToBasket(basket_question_data.contains(question.id))
                        floatApter.notifyItemChanged(if (floatApter.hasHeaderLayout()) index + 1 else index, "PAYLOAD_BOTTOM_ICON")
                    }
                }
            }
        }
    }

    // Request code 1, once every permission is granted, starts the download; any denial shows the
    // denied dialog for the requested permissions.
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (PermissionHelper.isAllGranted(grantResults)) {
            if (requestCode == 1) {
                downloadFile()
            }
        } else {
            PermissionHelper.showDeniedDialog(requireActivity(), permissions)
        }
    }

    override fun onResume() {
        super.onResume()
        // Resets the pending step, so a login with nothing pending falls into the reload branch of
        // onEvent(LoginEvent).
        loginAction = 1
    }

    override fun onStop() {
        // Lets the adapter release its resources before the fragment stops.
        floatApter.release()
        super.onStop()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isShow = isVisibleToUser
        // Shows this page's float only when the page is both visible and resumed, and hides the
        // "paralle_paper_float" float while it does.
        if (isVisibleToUser && isResumed) {
            FloatWindowManager.visible(true, floatTag, true)
            FloatWindowManager.visible(false, "paralle_paper_float", false)
        } else {
            FloatWindowManager.visible(false, floatTag, false)
        }
    }

    // After a login, resumes the step recorded in loginAction.
    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LoginEvent) {
        isLogin = PreferenceUtil.getBoolean("LOGGED_IN", false)
        if (isLogin) {
            // loginAction holds the step plus one. 2 opens the basket, 7 the analysis, 8 feedback
            // and 9 the video; any other value, including 1 after onResume, reloads the page.
            when (loginAction - 1) {
                1 -> {
                    ARouter.getInstance().build("/main/QuesCartActivity")
                        .withInt("subject_id", subjectId).navigation()
                }
                6 -> {
                    openAnalysisWeb()
                }
                7 -> {
                    ARouter.getInstance().build("/me/FeedbackActivity")
                        .withInt("subject_id", subjectId)
                        .withInt("QUESTION_ID", curShowQuesId).navigation()
                }
                8 -> {
                    ARouter.getInstance().build("/common/activity/CustomVideoActivity")
                        .withString("video_url", videoUrl).navigation()
                }
                else -> {
                    // A reload brings the skeleton back and sets the three buttons' icons and
                    // colours before refreshPaperData runs.
                    skeletonScreen?.show()
                    (findCachedViewById(2131298649) as TextView).setCompoundDrawablesWithIntrinsicBounds(0, 2131231154, 0, 0)
                    (findCachedViewById(2131298545) as TextView).setCompoundDrawablesWithIntrinsicBounds(0, 2131231293, 0, 0)
                    (findCachedViewById(2131298572) as TextView).setCompoundDrawablesWithIntrinsicBounds(0, 2131231036, 0, 0)
                    canAnalyze = false
                    (findCachedViewById(2131298649) as TextView).setTextColor(
                        ContextCompat.getColor(requireContext(), 2131099818)
                    )
                    (findCachedViewById(2131298545) as TextView).setTextColor(
                        ContextCompat.getColor(requireContext(), 2131099818)
                    )
                    (findCachedViewById(2131298572) as TextView).setTextColor(
                        ContextCompat.getColor(requireContext(), 2131099818)
                    )
                    refreshPaperData()
                }
            }
        }
    }

    // Applies a basket change made for the row at clickPosition.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AddToBasketEvent) {
        val curQues = ques_data[clickPosition]
        val isAdded = event.isAdded
        // Only a real change redraws the whole row and adds or removes its id.
        if (curQues.isAddToBasket != isAdded) {
            curQues.setAddToBasket(isAdded)
            val temp = if (floatApter.hasHeaderLayout()) {
                clickPosition + 1
            } else {
                clickPosition
            }
            floatApter.notifyItemChanged(temp)
            if (curQues.isAddToBasket) {
                if (!basket_question_data.contains(curQues.id)) {
                    basket_question_data.add(curQues.id)
                }
            } else {
                if (basket_question_data.contains(curQues.id)) {
                    basket_question_data.remove(curQues.id)
                }
            }
            isShowHasQuesView()
        }
    }

    // Applies broadcast basket ids. For another subject the set takes the event's ids; for the
    // stored subject it takes the app-wide list and redraws rows whose mark differs.
    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BasketIdsEvent) {
        val id = PreferenceUtil.getInt("SUBJECT_ID")
        if (subjectId != id) {
            basket_question_data.clear()
            basket_question_data.addAll(event.ids)
            isShowHasQuesView()
        } else {
            basket_question_data = BaseApplication.getInstance().basketQuesIdList
            isShowHasQuesView()
            ques_data.forEachIndexed { index, question ->
                if (question.isAddToBasket != basket_question_data.contains(question.id)) {
                    question.setAddToBasket(basket_question_data.contains(question.id))
                    floatApter.notifyItemChanged(if (floatApter.hasHeaderLayout()) index + 1 else index, "PAYLOAD_BOTTOM_ICON")
                }
            }
        }
    }

    // Shows the message in the base class's popup tip.
    fun showErrorMsg(msg: String?) {
        createPopupTip(msg)
    }

    override fun getLayoutId(): Int {
        return 2131493167
    }

    // The key under which FloatWindowManager keeps this page's float. The lookups and the
    // visibility changes above all use it.
    override fun getFloatTag(): String {
        return "paper_detail_float"
    }

    // A hit returns the cached view. A miss looks the view up and caches it, so id 42 is found
    // once and then served from viewMap. With no view or no match it returns null and caches
    // nothing.
    fun findCachedViewById(id: Int): View? {
        var view = viewMap[id]
        if (view == null) {
            view = getView()?.findViewById(id) ?: return null
            viewMap[id] = view
        }
        return view
    }

    // Hides the skeleton; it does not touch the float window.
    fun closeFloat() {
        skeletonScreen?.hide()
    }

    /** The detail steps under the names the detail callback (CallbackDispatcher2) calls. */
    fun dismissLoading() = closeFloat()
    // Forward to setPaperUI, setQuesAdapterData, showErrorMsg and updateCollectUI with the same
    // arguments.
    fun showPaperInfo(response: PaperDetailResponse) = setPaperUI(response)
    fun showQuesList(isFresh: Boolean, result: List<QuestionWithTypeListBean<Question>>?) = setQuesAdapterData(isFresh, result)
    fun showError(msg: String?) = showErrorMsg(msg)
    fun updateDownloadInfo(response: PaperDetailResponse) = updateCollectUI(response)

    companion object {
        // Null arguments are left out of the bundle, so initData falls back: no type gives -1, no
        // subject gives the stored subject, and no snapshot flag gives false.
        fun newInstance(
            paperId: Int,
            paperResourceType: Int?,
            subjectId: Int?,
            isSnapShot: Boolean?,
            sfId: String?
        ): PaperDetailFragment {
            val fragment = PaperDetailFragment()
            val bundle = Bundle()
            // The paper id is always stored; initData turns it into the string paperId.
            bundle.putInt("PAPER_ID", paperId)
            paperResourceType?.let {
                bundle.putInt("RESOURCE_TYPE", paperResourceType)
            }
            subjectId?.let {
                bundle.putInt("subject_id", subjectId)
            }
            isSnapShot?.let {
                bundle.putBoolean("IS_SNAPSHOT", isSnapShot)
            }
            sfId?.let {
                bundle.putString("SF_ID", sfId)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

}
