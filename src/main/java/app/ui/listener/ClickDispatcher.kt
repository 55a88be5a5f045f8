/*
 * Routes a view click to one of many screen-specific handlers, chosen by an integer action id
 * fixed at construction, with the screen, dialog, adapter or navigation controller passed in as an
 * untyped target. onClick switches on the id, casts the target to the single type that id expects,
 * records the click with the auto-track helper, and then starts an activity, navigates by route
 * path, opens a popup or dialog, or changes state held on the target. The caller must pair each id
 * with the right target type, because a mismatch fails at the cast. The listener keeps no state of
 * its own between clicks beyond its two constructor values.
 */
package app.ui.listener

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.viewpager.widget.ViewPager
import app.bean.DiffCountState
import app.callback.PermissionResultConsumer
import app.callback.Router
import app.adapter4.ChatDialogueAdapter
import app.adapter4.onAction
import app.event.EventHub
import app.filter.StageSubjectPopup
import app.fragment.handlers.DateDismissListener
import app.fragment.handlers.SubjectDismissListener
import app.listeners.PaperBasketCallback
import app.loading.DialogBuilder
import app.dialog2.ClassFilterDialog
import app.paper.ui.ChapterSelectCallback
import app.paper.ui.IntComparator2
import app.paper.ui.QuesCompilationDelayedTask
import app.paper.ui.StageNameMatcher
import app.paper.ui.StageSubjectSelectAction
import app.paper.ui.SubjectIdMatcher
import app.player.MultiClickListener
import app.playback.showToast
import app.popup.TextbookChapterPopupWindow
import app.router.FloatHashHelper
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.ui.click.MultiClickListener3
import app.ui.click.ShareHelper
import app.ui.click2.ClickActionListener
import app.util8.PrefsHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper
import com.callalio.common.activity.PayActivity
import com.callalio.common.activity.WebActivity
import com.callalio.common.bean.GetShareParamsBean
import com.callalio.common.bean.kt.StageSubjectConditionBean
import com.callalio.common.view.NoScrollViewPaper
import com.callalio.me.activity.AboutUsActivity
import com.callalio.me.activity.DepositActivity
import com.callalio.me.activity.MyFeedbackActivity
import com.callalio.me.activity.MyHelpAndFeedbackActivity
import com.callalio.me.activity.MyUserInfoActivity
import com.callalio.me.activity.SettingsActivity
import com.callalio.paper.activity.AIDoctorActivity
import com.callalio.paper.activity.CameraZujuanActivity
import com.callalio.paper.activity.ChapterSelectQuesActivity
import com.callalio.paper.activity.EliteDetailActivity
import com.callalio.paper.activity.PaperDetailActivity
import com.callalio.paper.activity.PaperPreviewActivity
import com.callalio.paper.activity.PaperSelectQuesActivity
import com.callalio.paper.activity.QuesCompilationActivity
import com.callalio.paper.activity.QuesDetailActivity
import com.callalio.paper.activity.StudentAnalysisActivity
import com.callalio.paper.activity.paperinfozujuan.EditeDiffAndQuesCountActivity
import com.callalio.paper.activity.paperinfozujuan.SetChapterOrKpointActivity
import com.callalio.paper.bean.KnowledgeNode
import com.callalio.paper.dialog.AiDoctorRenameDialog
import com.callalio.paper.dialog.AudioDownloadDialog
import com.callalio.paper.fragment.CameraZujuanFragment
import com.callalio.paper.fragment.EnglishReadDetailFragment
import com.callalio.paper.fragment.HistoryPaperFragment
import com.callalio.paper.fragment.PaperBasketFragment
import com.callalio.paper.fragment.QuesDetailBottomSheetFragment
import com.callalio.paper.fragment.ScanFragment
import com.callalio.paper.view.QuesSelectGuideView
import java.util.TreeMap

/**
 * Click listener shared by several screens; [actionId] selects the handler and
 * [target] is the screen or object the handler works on.
 */
class ClickDispatcher(val target: Any, val actionId: Int) : android.view.View.OnClickListener {
    /**
     * Each branch begins with a hard cast of target, so a wrong id and target pairing throws
     * ClassCastException before any tracking or navigation happens. Every numbered branch reports
     * the click to the auto-track helper first. Only the fallback branch skips it.
     */
    override fun onClick(view: android.view.View) {
        // Ids run from 0x0 to 0x1b. Any other value falls through to the else branch, which treats
        // target as a plain callback.
        when (actionId) {
            0x0 -> {
                val context = target as AboutUsActivity
                val code = AboutUsActivity.DEFAULT_VALUE7
                DataAutoTrackHelper.trackViewOnClick(view)
                // The page title comes from a string resource of the activity, so it follows the
                // device locale, while the URL extra is a fixed address.
                val string = context.getString(2131820784)
                val intent = Intent(context, WebActivity::class.java)
                intent.putExtra("TITLE", string)
                intent.putExtra("URL", "https://appserver.example/app-h5/html/user-agreement.html")
                // The web page is opened without user info attached and with its share icon shown.
                intent.putExtra("NEED_USER_INFO", false)
                intent.putExtra("SHOW_SHARE_ICON", true)
                context.startActivity(intent)
            }

            0x1 -> {
                val activity = target as DepositActivity
                DataAutoTrackHelper.trackViewOnClick(view)
                // The amount extra is taken from count and the price extra from name. The goods
                // label is count followed by a fixed escaped suffix, so a count of 50 gives a
                // label that begins with "50".
                val amount = activity.count
                val price = activity.name
                val goodsName = activity.count.toString() + "\u50a8\u503c"
                val intent = Intent(activity, PayActivity::class.java)
                intent.putExtra("amount", amount)
                intent.putExtra("payType", 3)
                intent.putExtra("price", price)
                intent.putExtra("goodsName", goodsName)
                // Started for a result with request code 1001, so the result handler of
                // DepositActivity must check that same code to react when payment returns.
                activity.startActivityForResult(intent, 1001)
            }

            0x2 -> {
                val activity = target as MyHelpAndFeedbackActivity
                val code = MyHelpAndFeedbackActivity.DEFAULT_PENDING_TARGET
                DataAutoTrackHelper.trackViewOnClick(view)
                // Logged-in users go straight to the feedback screen. Otherwise the target number
                // 1 is stored in pendingTarget before login verification starts, which leaves the
                // screen a marker of where the click was headed.
                if (activity.loggedIn) {
                    activity.startActivity(Intent(activity, MyFeedbackActivity::class.java))
                } else {
                    activity.pendingTarget = 1
                    activity.startVerifyLogin()
                }
            }

            0x3 -> {
                val activity = target as MyUserInfoActivity
                val code = MyUserInfoActivity.DEFAULT_VALUE9
                DataAutoTrackHelper.trackViewOnClick(view)
                val identity = activity.identityId
                // Three outcomes follow. An identityId of exactly 0 does nothing, exactly 1
                // switches the edit mode to "subject" and asks the view model to load subject
                // options, and any other value, null included, shows the refusal toast.
                if (identity == null || identity != 0) {
                    val identity1 = activity.identityId
                    if (identity1 == null || identity1 != 1) {
                        showToast(activity, "\u5b66\u751f\u548c\u5bb6\u957f\u6682\u4e0d\u652f\u6301\u8bbe\u7f6e\u5b66\u79d1")
                    } else {
                        // editType is set before loading, so that code reacting to the loaded
                        // options can tell they belong to a subject edit.
                        activity.editType = "subject"
                        activity.getViewModel().loadSubjectOptions()
                    }
                }
            }

            0x4 -> {
                val activity = target as SettingsActivity
                val code = SettingsActivity.BASE_CODE
                DataAutoTrackHelper.trackViewOnClick(view)
                // Opens the phone-change screen by its router path and not by class, so this
                // listener needs no compile-time link to that activity.
                ARouter.getInstance().build("/login/UpdatePhoneActivity").navigation()
            }

            0x5 -> {
                val activity = target as AIDoctorActivity
                val unusedCode = AIDoctorActivity.DEFAULT_CODE
                DataAutoTrackHelper.trackViewOnClick(view)
                // The menu layout is inflated with a null parent, so its root has no layout
                // params. The PopupWindow supplies wrap-content sizing instead.
                val view1 = LayoutInflater.from(activity).inflate(2131493394, null)
                val window = PopupWindow(view1, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // Being outside-touchable and focusable, the menu closes on a tap outside it and
                // takes key events such as back while open.
                window.isOutsideTouchable = true
                window.isFocusable = true
                // Measuring with 0 for both specs means an unspecified size, which fills
                // measuredWidth before the window is laid out, so the offset below can use it.
                window.contentView.measure(0, 0)
                // The x offset is counted from the left edge of the clicked view, so the menu sits
                // to the left with its right edge 50 px past that left edge. For example, a 300 px
                // wide menu gives an offset of -250.
                window.showAsDropDown(view, -(window.contentView.measuredWidth - 50), 0)
                // Each of the three rows gets its own listener that holds the window, so a row
                // handler can dismiss the menu along with its own action. The numbers 8, 10 and 16
                // pick the action inside those listeners.
                val line1 = view1.findViewById<LinearLayoutCompat>(2131297370)
                line1.setOnClickListener(
                    MultiClickListener(
                        window,
                        activity,
                        8
                    )
                )
                val line2 = view1.findViewById<LinearLayoutCompat>(2131297356)
                line2.setOnClickListener(
                    MultiClickListener3(
                        window,
                        activity,
                        10
                    )
                )
                val line3 = view1.findViewById<LinearLayoutCompat>(2131297355)
                line3.setOnClickListener(
                    ClickActionListener(
                        window,
                        16
                    )
                )
            }

            0x6 -> {
                val activity = target as CameraZujuanActivity
                val companion = CameraZujuanActivity.Companion
                DataAutoTrackHelper.trackViewOnClick(view)
                activity.finish()
            }

            0x7 -> {
                val activity = target as ChapterSelectQuesActivity
                val unused = ChapterSelectQuesActivity.DEFAULT_CODE
                DataAutoTrackHelper.trackViewOnClick(view)
                // The popup gets the activity's checked, expanded and selected chapter collections
                // plus the chapter id, so it opens showing the current selection state.
                val popup = TextbookChapterPopupWindow(
                    activity,
                    activity.chapterCheckedItems,
                    activity.chapterExpandedItems,
                    activity.chapterSelectedItems,
                    activity.chapterIdArg
                )


                // The selection callback and the stored reference are set before the popup opens,
                // so the activity can reach or close this popup later through chapterPopup.
                popup.listener = ChapterSelectCallback(activity)
                activity.chapterPopup = popup
                // The dismiss listener with code 1 lets the activity react when the chapter popup
                // closes.
                popup.setOnDismissListener(DateDismissListener(activity, 1))
                // tv_chapter
                val view1 = activity.findCachedView(2131298591)
                val textView = view1 as TextView
                // toggleDropdown is anchored to the chapter text view, so repeated clicks
                // presumably open and close the same popup instance.
                popup.toggleDropdown(textView)
            }

            0x8 -> {
                val activity = target as EliteDetailActivity
                val companion = EliteDetailActivity.Companion
                DataAutoTrackHelper.trackViewOnClick(view)
                val shareHelper = ShareHelper(activity)
                // Share data is built from the activity's parent, child and tree ids, with the
                // subject id turned into a string and the fixed type "SPECIAL", and it is handed
                // over together with the current question list.
                shareHelper.setData(
                    GetShareParamsBean(
                        activity.parentId,
                        activity.subjectId.toString(),
                        "SPECIAL",
                        activity.childId,
                        activity.treeId
                    ), activity.questionList
                )
            }

            0x9 -> {
                val activity = target as PaperDetailActivity
                val companion = PaperDetailActivity.Companion
                DataAutoTrackHelper.trackViewOnClick(view)
                activity.finish()
            }

            0xa -> {
                val activity = target as PaperPreviewActivity
                val companion = PaperPreviewActivity.Companion
                DataAutoTrackHelper.trackViewOnClick(view)
                // Defers to the activity's own download check instead of starting a download here.
                activity.startDownloadCheck()
            }

            0xb -> {
                val activity = target as PaperSelectQuesActivity
                val code = PaperSelectQuesActivity.FIRST_INDEX
                DataAutoTrackHelper.trackViewOnClick(view)
                // A logged-out user only gets login verification. The selection state is left
                // unchanged.
                if (!activity.isLoggedIn) {
                    activity.startVerifyLogin()
                } else {
                    // Each click flips hasSelectedPapers. Both views are null-checked because they
                    // may not exist yet, while the card lookup is cast directly.
                    activity.hasSelectedPapers = !activity.hasSelectedPapers
                    if (activity.hasSelectedPapers) {
                        val view1 = activity.selectedCountView
                        if (view1 != null) {
                            view1.setTextColor(ContextCompat.getColor(activity, 2131099967))
                        }
                        val view2 = activity.expandToggleView
                        if (view2 != null) {
                            view2.setImageResource(2131231566)
                        }
                        val view3 =
                            activity.findCachedView(2131296740)
                        val cardview = view3 as CardView
                        cardview.setVisibility(View.VISIBLE)
                    } else {
                        // When the flag turns off, questions are reloaded with 0 as the first
                        // argument and the current subject id.
                        activity.getQuesViewModel().refreshQuestions(0, activity.subjectId)
                    }
                    // The panel state in the paper view model is synced to the new flag on both
                    // paths, so the view model always matches the toggle.
                    activity.getPaperViewModel().setPanelExpanded(activity.hasSelectedPapers)
                }

            }

            0xc -> {
                val activity = target as QuesCompilationActivity
                val code = QuesCompilationActivity.NONE
                DataAutoTrackHelper.trackViewOnClick(view)
                // Pending selections are applied before anything else, and only with an empty
                // selection does the click open the knowledge filter.
                if (activity.selectedNodes.isNotEmpty()) {
                    val map = activity.selectedNodes
                    val comparator = IntComparator2<Int>()
                    // Copying into a TreeMap with IntComparator2 makes the keys get expanded in
                    // that comparator's order and not in the order of the source map.
                    val map1 = TreeMap<Int, List<KnowledgeNode>>(comparator)

                    map1.putAll(map)
                    val iterator = map1.entries.iterator()
                    while (iterator.hasNext()) {
                        val entry = iterator.next()
                        val key = entry.key
                        val value = entry.value
                        val intValue = key
                        // Each stored list is cast to MutableList, because expandNode takes a
                        // mutable list together with the activity's full node collection.
                        activity.expandNode(intValue, value as MutableList<KnowledgeNode>, activity.knowledgeNodes)
                    }
                    // The selection is cleared only after every entry has been expanded, so the
                    // loop above never reads a map that is being emptied.
                    activity.selectedNodes.clear()
                    // The follow-up task runs in GlobalScope, so it is not cancelled when the
                    // activity finishes.
                    GlobalScope.launch {
                        QuesCompilationDelayedTask(activity)()
                    }
                } else {
                    activity.showKnowledgeFilter()
                }
            }

            0xd -> {
                val activity = target as QuesDetailActivity
                val companion = QuesDetailActivity.Companion
                DataAutoTrackHelper.trackViewOnClick(view)
                if (activity.isLoggedIn) {
                    val fftControl = ARouter.getInstance()
                    val fftNav = fftControl.build("/me/FeedbackActivity")
                    fftNav.withInt("subject_id", activity.subjectId)
                    // The question id is picked by the pager's current page, so quesIds must hold
                    // one entry per page, indexed the same way as the pager.
                    val views = activity.findCachedView(2131299128) as NoScrollViewPaper
                    fftNav.withInt(
                        "QUESTION_ID",
                        activity.quesIds[views.getCurrentItem()].toInt()
                    )
                    fftNav.navigation()
                    // The return after navigation keeps the login-verification call below for
                    // logged-out users only.
                    return
                }
                activity.startVerifyLogin()
            }

            0xe -> {
                val activity = target as StudentAnalysisActivity
                val companion = StudentAnalysisActivity.Companion
                DataAutoTrackHelper.trackViewOnClick(view)
                // The subject popup is built once, on first click, and cached in classRepository.
                // Later clicks reuse the same instance.
                if (activity.classRepository == null) {
                    activity.classRepository = StageSubjectPopup(
                        activity, StageNameMatcher(activity),
                        SubjectIdMatcher(activity), StageSubjectSelectAction(activity)
                    )
                }
                // tv_filter_subject
                val view1 = activity.getCachedView(2131298684)
                val appCompatTextView = view1 as AppCompatTextView
                // The subject filter label is styled as selected before the popup shows. The
                // dismiss listener with code 2 can then undo it when the popup closes.
                activity.updateSelectedStyle(appCompatTextView, true)
                val window = activity.classRepository
                if (window != null) {
                    window.setOnDismissListener(SubjectDismissListener(activity, 2))
                }
                val popup = activity.classRepository
                if (popup != null) {
                    val bean = activity.homeworkFilter
                    val subjectCondition: List<StageSubjectConditionBean> =
                        bean?.subjectCondition ?: mutableListOf<StageSubjectConditionBean>()
                    val bean1 = activity.stageCondition
                    var s: String? = null
                    if (bean1 != null) {
                        // The stage name stays null when no stage condition has been chosen, and
                        // the popup gets null as its current stage.
                        s = bean1.name
                    }
                    popup.showConditions(subjectCondition, s)
                }
                val window1 = activity.classRepository
                if (window1 != null) {
                    val view2t = activity.getCachedView(2131297264)
                    val constraintLayout = view2t as ConstraintLayout
                    // The popup drops down under the filter bar layout and not under the clicked
                    // view.
                    window1.showAsDropDown(constraintLayout)
                }
            }

            0xf -> {
                val activity = target as EditeDiffAndQuesCountActivity
                val code = EditeDiffAndQuesCountActivity.DEFAULT_MODE
                DataAutoTrackHelper.trackViewOnClick(view)
                val bean = activity.diffAndCount
                val contentBean = bean?.content
                val quesTypeList: Collection<*>? = contentBean?.quesTypeList
                // A null bean, null content, null list or empty list all stop here with a message,
                // so the next screen is never opened without question types.
                if (quesTypeList == null || quesTypeList.isEmpty()) {
                    activity.showMessage("\u6570\u636e\u4e3a\u7a7a")
                    return
                }
                val eventHub = EventHub.getDefault()
                val bean1 = activity.diffAndCount
                // The state is posted as sticky with 0 as its second value before
                // SetChapterOrKpointActivity starts, so it is already in place when that screen
                // reads it. A null bean posts null.
                eventHub.postSticky(if (bean1 != null) DiffCountState(bean1, 0) else null)
                activity.startActivity(Intent(activity, SetChapterOrKpointActivity::class.java))
            }

            0x10 -> {
                val activity = target as SetChapterOrKpointActivity
                val companion = SetChapterOrKpointActivity.Companion
                DataAutoTrackHelper.trackViewOnClick(view)
                val cacheView = activity.findCachedView(2131299112)
                val viewPager = cacheView as ViewPager
                val currentItem = viewPager.currentItem
                // Steps the pager back one page. On the first page, index 0, the click does
                // nothing.
                if (currentItem > 0) {
                    val findViewById = activity.findCachedView(2131299112)
                    val viewPager2 = findViewById as ViewPager
                    viewPager2.setCurrentItem(currentItem - 1)
                }
            }

            0x11 -> {
                val adapter = target as ChatDialogueAdapter
                DataAutoTrackHelper.trackViewOnClick(view)
                // Forwards action code 102, with an empty string and no payload, to the adapter's
                // listener, which then decides what to do.
                adapter.listener.onAction(102, "", null)
            }

            0x12 -> {
                val fragment = target as AiDoctorRenameDialog
                val code = AiDoctorRenameDialog.defaultCode
                DataAutoTrackHelper.trackViewOnClick(view)
                fragment.dismiss()
            }

            0x13 -> {
                val dialog = target as AudioDownloadDialog
                val code = AudioDownloadDialog.defaultCode
                DataAutoTrackHelper.trackViewOnClick(view)
                throw NullPointerException()
            }

            0x14 -> {
                val tip = target as ClassFilterDialog.FilterDialogContent
                DataAutoTrackHelper.trackViewOnClick(view)
                // Index 0 opens the membership screen on tab 2 with the subject id saved in
                // preferences. Any other index opens tab 1 without a subject id. Both flag that
                // the visit comes from a paper download.
                if (tip.selectedIndex == 0) {
                    val subjectId = PrefsHelper.getInt("SUBJECT_ID")
                    val fftControl = ARouter.getInstance()
                    fftControl.build("/common/MemberActivity")
                        .withInt("member_tab_index", 2)
                        .withInt("subject_id", subjectId)
                        .withBoolean("IS_FROM_DOWNLOAD_PAPER", true).navigation()
                } else {
                    val fftControl2 = ARouter.getInstance()
                    fftControl2.build("/common/MemberActivity")
                        .withInt("member_tab_index", 1)
                        .withBoolean("IS_FROM_DOWNLOAD_PAPER", true).navigation()
                }
            }

            0x15 -> {
                val fragment = target as CameraZujuanFragment
                val companion = CameraZujuanFragment.Companion
                DataAutoTrackHelper.trackViewOnClick(view)
                // When isAdultVerified is false, capture starts with the fragment's subject id and
                // mode 2. When it is true, the click routes to the photo search record screen.
                if (!fragment.isAdultVerified) {
                    val subjectId = fragment.subjectId
                    fragment.startCapture(subjectId, 2)
                } else {
                    Router.open("/paper/PhotoSearchRecordActivity")
                }
            }

            0x16 -> {
                val fragment = target as EnglishReadDetailFragment
                val companion = EnglishReadDetailFragment.Companion
                DataAutoTrackHelper.trackViewOnClick(view)
                // pendingScroll is reset before the handler runs, so a scroll queued earlier does
                // not fire after this click.
                fragment.pendingScroll = 0
                val handler = fragment.clickHandler
                if (handler != null) {
                    // The handler gets the current index, the flag false, and the text and image
                    // views of the previous and next controls, so it can change both controls at
                    // once. Without a handler nothing more happens.
                    val index = fragment.getIndex()
                    val flag = false
                    // tv_last, iv_last, tv_next, iv_next
                    val view1: View = fragment.getCachedView(2131298724)
                    val textView = view1 as TextView
                    val view2: View = fragment.getCachedView(2131297109)
                    val imageView: ImageView = view2 as ImageView
                    val view3: View = fragment.getCachedView(2131298762)
                    val textView2 = view3 as TextView
                    val view4: View = fragment.getCachedView(2131297123)
                    val imageView2 = view4 as ImageView
                    handler.invoke(index, flag, textView, imageView, textView2, imageView2)
                }
            }

            0x17 -> {
                val fragment = target as HistoryPaperFragment
                val companion = HistoryPaperFragment.Companion
                DataAutoTrackHelper.trackViewOnClick(view)
                // Routes to the question cart screen, passing the fragment's subject id under the
                // key "subject_id".
                FloatHashHelper.navigate("/main/QuesCartActivity", "subject_id", fragment.getSubjectId())
            }

            0x18 -> {
                val fragment = target as PaperBasketFragment
                val companion = PaperBasketFragment.Companion
                DataAutoTrackHelper.trackViewOnClick(view)
                // With an empty basket or a detached fragment nothing happens. Otherwise a confirm
                // dialog asks before clearing.
                if (!fragment.paperList.isEmpty()) {
                    val activity = fragment.activity
                    if (activity != null) {
                        val dialog = DialogBuilder.newInstance(
                            activity as AppCompatActivity,
                            "\u662f\u5426\u6e05\u7a7a\u8bd5\u5377\u7bee\uff1f", "", "\u53d6\u6d88",
                            "\u786e\u8ba4"
                        )
                        // Cancel uses a shared callback instance, while confirm is bound to this
                        // fragment with code 23, so only confirming acts on the basket.
                        dialog.cancelAction = PaperBasketCallback.INSTANCE
                        dialog.show()
                        dialog.setConfirmAction(PermissionResultConsumer(fragment, 23))
                        return
                    }
                }
            }

            0x19 -> {
                val fragment = target as QuesDetailBottomSheetFragment
                val companion = QuesDetailBottomSheetFragment.Companion
                DataAutoTrackHelper.trackViewOnClick(view)
                // The safe cast means a host that is not a ComponentActivity, or a detached
                // fragment, ignores the click. Otherwise back handling follows the normal back
                // dispatch path.
                val activity = fragment.activity as? ComponentActivity
                if (activity != null) {
                    activity.onBackPressed()
                }
            }

            0x1a -> {
                val fragment = target as ScanFragment
                val companion = ScanFragment.Companion
                DataAutoTrackHelper.trackViewOnClick(view)
                (fragment as Fragment).requireActivity().finish()
            }

            0x1b -> {
                val navController = target as NavController
                DataAutoTrackHelper.trackViewOnClick(view)

                // Pops back to the destination with the route "smart_select_home" without removing
                // it, so that screen ends up on top. If it is not on the back stack, the call does
                // nothing.
                navController.popBackStack("smart_select_home", false)
            }

            else -> {
                // Any id outside 0x0 to 0x1b requires a no-argument function as the target. It is
                // passed with the view to the guide view's dispatcher, and this is the only branch
                // that skips click tracking.
                QuesSelectGuideView.dispatchGuideClick(target as () -> Unit, view)
            }
        }
    }
}
