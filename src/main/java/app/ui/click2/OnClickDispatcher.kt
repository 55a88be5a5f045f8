/*
 * Routes many different on-screen clicks through one View.OnClickListener that holds a target
 * object and an integer action code. onClick switches on the code, casts target to the type that
 * branch expects, logs the click with DataAutoTrackHelper, and then calls into that target:
 * dismissing dialogs, finishing activities, starting intents, opening popups or toggling
 * selections. Whoever builds an instance must pair each code with a matching target type, since a
 * mismatch throws ClassCastException at the cast, before any tracking runs. Codes 0 to 28 have
 * their own branches, and every other value falls to the download branch.
 */
package app.ui.click2

import app.callback.CallbackDispatcher2
import app.callback.DispatchingListener
import app.callback.RecordClickAction
import app.galriza.SelectPopup
import app.dialog.ClickAction
import app.dialog2.DownloadDialog
import app.filter.ClassFilterPopup
import app.fragment.handlers.DateDismissListener
import app.fragment.handlers.HomeworkRefreshAction
import app.fragment.handlers.UnitNoopAction
import app.lifecycle3.DiffAndCountBeanCopier
import app.listeners.PaperTaskRunnable
import app.loading.DialogBuilder
import app.paper.ui.ClassSelectAction
import app.paper.ui.IntComparator
import app.paper.ui.PoliticsSolveMethodListener
import app.permission.PermissionChecker
import app.playback.ContextDialog
import app.playback.ImageSaver
import app.popup.SolveMethodPopupWindow
import app.task.DeferredTask
import app.ui.click.MessageDialogs.DefaultTwoButtonMessageBinder
import app.ui.listener.AddStudentAction
import app.ui.selector.IdentityClickListener
import app.util.ToastUtil2
import android.content.Context
import android.content.Intent
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.kongzue.dialogx.dialogs.MessageDialog
import com.tencent.bugly.crashreport.CrashReport
import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper
import com.callalio.common.activity.WebActivity
import com.callalio.main.R
import com.callalio.main.dialog.QuesSortDialog
import com.callalio.main.dialog.SaveBasketDialog
import com.callalio.main.dialog.UserActivityReceiveDialog
import com.callalio.main.dialog.ZuJuanCenterDialog
import com.callalio.main.fragment.HomeworkFragment
import com.callalio.main.fragment.QuesCartFragment
import com.callalio.main.fragment.QuesChildFragment
import com.callalio.main.view.GuideLayout
import com.callalio.me.activity.AboutUsActivity
import com.callalio.me.activity.ClassDetailActivity
import com.callalio.me.activity.FeedbackActivity
import com.callalio.me.activity.MyHelpAndFeedbackActivity
import com.callalio.me.dialog.CreateStuDialog
import com.callalio.me.dialog.EditStuDialog
import com.callalio.me.ui.ClassGuideView
import com.callalio.paper.activity.AIDoctorActivity
import com.callalio.paper.activity.AiDoctorHistory
import com.callalio.paper.activity.EnglishColumnActivity
import com.callalio.paper.activity.KpointSelectQuesActivity
import com.callalio.paper.activity.PageZujuanPickerActivity
import com.callalio.paper.activity.PaperSelectQuesActivity
import com.callalio.paper.activity.PoliticsHotQuestionActivity
import com.callalio.paper.activity.QuesCompilationActivity
import com.callalio.paper.activity.SearchPaperQuesActivity
import com.callalio.paper.activity.SearchRecordActivity
import com.callalio.paper.activity.StudentAnalysisActivity
import com.callalio.paper.activity.ZujuanAndScanActivity
import com.callalio.paper.activity.paperinfozujuan.EditeDiffAndQuesCountActivity
import com.callalio.paper.bean.KnowledgeNode
import com.callalio.paper.dialog.AudioDownloadDialog
import com.callalio.paper.dialog.KnowledgeAnalysisStudentDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Shared click listener: [action] selects which handler runs for [target].
class OnClickDispatcher(
    val target: Any,
    val action: Int
) : View.OnClickListener {

    /**
     * Every branch follows the same order: cast target, record the click for tracking, then act.
     * So a click is logged only when the cast succeeds.
     */
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val page = target as QuesSortDialog
                DataAutoTrackHelper.trackViewOnClick(view)
                // The item is selected with the "knowledge" key before the dialog is dismissed, so
                // the selection callback still runs while the dialog is attached.
                page.onItemClick.select("knowledge")
                page.dismiss()
            }
            1 -> {
                val page = target as SaveBasketDialog
                DataAutoTrackHelper.trackViewOnClick(view)
                page.dismiss()
            }
            2 -> {
                val page = target as UserActivityReceiveDialog
                DataAutoTrackHelper.trackViewOnClick(view)
                page.dismiss()
                // With no context the follow-up dialog is skipped. It reads index 1 of
                // activityConfigDOS, so that list needs at least two entries or the call throws
                // IndexOutOfBoundsException.
                page.context?.let { ctx ->
                    ContextDialog(ctx, null).show(
                        page.userActivityBean.activityConfigDOS[1].value
                    )
                }
            }
            3 -> {
                val page = target as ZuJuanCenterDialog
                DataAutoTrackHelper.trackViewOnClick(view)
                page.dismiss()
            }
            4 -> {
                val home = target as HomeworkFragment
                DataAutoTrackHelper.trackViewOnClick(view)
                // Collect the names of the missing permissions for the consent message
                home.exists = ""
                // Stays true when the fragment has no activity, so a detached fragment goes
                // straight to requestStoragePermissions without the consent dialog.
                var allowed = true
                val activity = home.activity
                if (activity != null) {
                    val storageGranted: Boolean
                    if (PermissionChecker.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != PermissionChecker.PERMISSION_GRANTED) {
                        if (home.exists.length > 0) home.exists += '、'
                        home.exists += "存储"
                        storageGranted = false
                    } else {
                        storageGranted = true
                    }
                    // The camera check sets allowed last. Example: storage denied and camera
                    // granted gives exists "存储" and allowed = storageGranted = false. Both denied
                    // gives "存储、相机" and false. Both granted gives true.
                    if (PermissionChecker.checkSelfPermission(activity, "android.permission.CAMERA") != PermissionChecker.PERMISSION_GRANTED) {
                        if (home.exists.length > 0) home.exists += '、'
                        home.exists += "相机"
                        allowed = false
                    } else {
                        allowed = storageGranted
                    }
                }
                if (!allowed) {
                    // The missing permission names joined above are inserted into the consent
                    // text, so the message lists only what is not yet granted.
                    val content: String = "扫描识别需要访问设备的${home.exists}权限，目的是拍照并进行识别，以便AI智能批改，同意吗？"
                    val leftAction = UnitNoopAction
                    val rightAction = HomeworkRefreshAction(home)
                    val hostActivity: FragmentActivity? = home.requireActivity()

                    try {
                        // The left button declines with the no-op UnitNoopAction, and the right
                        // button agrees and runs HomeworkRefreshAction for this fragment. The
                        // final true is passed through to DefaultTwoButtonMessageBinder.
                        val dialog = MessageDialog.build(
                            DefaultTwoButtonMessageBinder(
                                "",
                                content,
                                "不同意",
                                leftAction,
                                "同意",
                                rightAction,
                                true
                            )
                        )
                        // With a host activity the dialog is shown against it, and otherwise the
                        // parameterless show() is used.
                        if (hostActivity == null) {
                            dialog?.show()
                        } else {
                            dialog?.show(hostActivity)
                        }
                    } catch (e: Exception) {
                        // Any exception while building or showing the dialog is reported to Bugly
                        // and otherwise swallowed, so the click simply has no visible effect.
                        CrashReport.postCatchedException(e)
                    }
                } else {
                    // Reached only when both permissions are granted or there is no activity to
                    // check against.
                    home.requestStoragePermissions()
                }
            }
            5 -> {
                val ui = target as QuesCartFragment
                DataAutoTrackHelper.trackViewOnClick(view)
                // With an empty question list the click does nothing, and not even the select-all
                // icon changes.
                if (ui.questions.isNotEmpty()) {
                    // The icon's selected state acts as the select-all flag. Unselected means this
                    // click selects everything, and selected means it clears everything.
                    if ((ui.findCachedView(2131297050) as ImageView).isSelected.not()) {
                        // The icon is turned on only if at least one entry is a real question and
                        // not a section header. A list made only of sections leaves the icon off,
                        // yet still reaches updateQuesStatus below with an empty id list.
                        if (ui.questions.firstOrNull { !it.isSection } != null) {
                            (ui.findCachedView(2131297050) as ImageView).isSelected = true
                            ui.questions.forEachIndexed { i, question ->
                                if (question.isSelected.not()) {
                                    question.isSelected = true
                                    // Only rows whose state actually changes are re-bound, and the
                                    // "NOTIFY_SELECT" payload lets the adapter apply a partial
                                    // update instead of a full rebind.
                                    ui.questionAdapter.notifyItemChanged(i, "NOTIFY_SELECT")
                                }
                            }
                        }
                        // Section headers are selected too, but only the ids of non-section
                        // questions are reported as "CHECK".
                        ui.updateQuesStatus(
                            ui.questions.filter { it.isSelected && !it.isSection }.map { it.id },
                            "CHECK"
                        )
                    } else {
                        (ui.findCachedView(2131297050) as ImageView).isSelected = false
                        ui.questions.forEachIndexed { i, question ->
                            if (question.isSelected) {
                                question.isSelected = false
                                ui.questionAdapter.notifyItemChanged(i, "NOTIFY_SELECT")
                            }
                        }
                        // After clearing, every non-section question is unselected, so this sends
                        // all their ids as "NOT_CHECK".
                        ui.updateQuesStatus(
                            ui.questions.filter { !it.isSelected && !it.isSection }
                                .map { it.id },
                            "NOT_CHECK"
                        )
                    }
                    // Runs after either branch, once the item flags and status updates are in
                    // place.
                    ui.refreshSelection()
                }
            }
            6 -> {
                val page = target as QuesChildFragment
                DataAutoTrackHelper.trackViewOnClick(view)
                page.reload()
            }
            7 -> {
                val popupWindow = target as SelectPopup<*>
                DataAutoTrackHelper.trackViewOnClick(view)
                popupWindow.dismiss()
            }
            8 -> {
                val guideLayout = target as GuideLayout
                DataAutoTrackHelper.trackViewOnClick(view)
                // If no buttonListener is set, the click is ignored.
                guideLayout.buttonListener?.onButtonClick()
            }
            9 -> {
                val activity = target as AboutUsActivity
                DataAutoTrackHelper.trackViewOnClick(view)
                val reportInfo: String = activity.getString(R.string.report_information)
                // Opens WebActivity with the localized report title and a fixed page address. User
                // info is not attached, and the share icon is shown.
                Intent(activity, WebActivity::class.java).apply {
                    putExtra("TITLE", reportInfo)
                    putExtra("URL", "https://app-server.example/app-h5/html/report-information.html")
                    putExtra("NEED_USER_INFO", false)
                    putExtra("SHOW_SHARE_ICON", true)
                }.also {
                    activity.startActivity(it)
                }
            }
            10 -> {
                val activity = target as ClassDetailActivity
                DataAutoTrackHelper.trackViewOnClick(view)
                // The new-student dialog gets an AddStudentAction bound to this activity and is
                // shown with an empty fragment tag.
                CreateStuDialog(AddStudentAction(activity)).show(activity.supportFragmentManager, "")
            }
            11 -> {
                val activity = target as MyHelpAndFeedbackActivity
                DataAutoTrackHelper.trackViewOnClick(view)
                // When cachedBoolean is true, the feedback screen opens with the paper, stage and
                // subject extras explicitly set to null. Otherwise zero is set to 2 before login
                // verification starts.
                if (activity.cachedBoolean) {
                    val intent = Intent(activity, FeedbackActivity::class.java)
                    intent.putExtra("PAPER_ID", null as String?)
                    intent.putExtra("STAGE_NAME", null as String?)
                    intent.putExtra("SUBJECT_NAME", null as String?)
                    activity.startActivity(intent)
                } else {
                    activity.zero = 2
                    activity.startVerifyLogin()
                }
            }
            12 -> {
                val selector = target as IdentityClickListener
                DataAutoTrackHelper.trackViewOnClick(view)
                // Forwards the selector's payload to its callback with the fixed code 1 and the
                // last two arguments null.
                selector.callback.dispatch(
                    1,
                    selector.payload,
                    null,
                    null
                )
            }
            13 -> {
                val editDialog = target as EditStuDialog
                DataAutoTrackHelper.trackViewOnClick(view)
                editDialog.dismiss()
            }
            14 -> {
                val guideView = target as ClassGuideView
                DataAutoTrackHelper.trackViewOnClick(view)
                val dm = DisplayMetrics()
                // The screen height in pixels is read from the default display and used only in
                // the expanded branch.
                val windowManager = guideView.context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                windowManager.defaultDisplay.getMetrics(dm)
                val px: Int = dm.heightPixels
                // Removing all children first and re-adding contentView at the end rebuilds the
                // guide with the new layout params. Adding contentView while it still has a parent
                // would throw IllegalStateException, so the removal must come first.
                guideView.removeAllViews()
                val bgGuideView = guideView.contentView.findViewById<View>(R.id.bgGuideView)
                val tvConsultList = guideView.contentView.findViewById<View>(R.id.tvConsultList)
                guideView.contentView.findViewById<ImageView>(R.id.iv_step1)
                if (guideView.expanded.not()) {
                    // Collapsed state: a DeferredTask with code 3 is posted so that it runs after
                    // the background view's next layout pass. The list label gets fixed heights
                    // and margins from dimension resources.
                    bgGuideView.post(DeferredTask(bgGuideView, guideView, 3))
                    val mlp =
                        tvConsultList.layoutParams as ConstraintLayout.LayoutParams
                    mlp.height =
                        guideView.context!!.resources.getDimension(R.dimen.dp40_34).toInt()
                    mlp.topMargin =
                        guideView.context!!.resources.getDimension(R.dimen.dp16_70).toInt()
                    tvConsultList.layoutParams = mlp
                } else {
                    // Expanded state: PaperTaskRunnable is posted with the screen height and code
                    // 2. The list label height becomes a quarter of the screen, for example 2400
                    // px gives 600 px.
                    bgGuideView.post(PaperTaskRunnable(bgGuideView, px, 2))
                    val mlp =
                        tvConsultList.layoutParams as ConstraintLayout.LayoutParams
                    mlp.height = px * 1 / 4
                    mlp.topMargin =
                        guideView.context!!.resources.getDimension(R.dimen.dp32_50).toInt()
                    tvConsultList.layoutParams = mlp
                }
                guideView.addView(guideView.contentView)
                // Set after contentView is re-added, whichever branch ran.
                guideView.pendingCallback = 3
            }
            15 -> {
                val activity = target as AIDoctorActivity
                DataAutoTrackHelper.trackViewOnClick(view)
                activity.finish()
            }
            16 -> {
                val history = target as AiDoctorHistory
                DataAutoTrackHelper.trackViewOnClick(view)
                // The clear-history dialog is offered only when there are messages, so an empty
                // history ignores the click.
                if (history.messages.isNotEmpty()) {
                    val clearDialog = DialogBuilder.show(
                        history,
                        history.getString(R.string.clear_history_title),
                        history.getString(R.string.clear_history_tips),
                        history.getString(R.string.str_confirm),
                        history.getString(R.string.str_cancel)
                    )
                    // The callback is assigned before build() and setClickAction, so it is in
                    // place when the built dialog is wired to the default click action.
                    clearDialog.callback = DispatchingListener(history, 12)
                    clearDialog.build()
                    clearDialog.setClickAction(ClickAction.DEFAULT_CLICK)
                }
            }
            17 -> {
                val activity = target as EnglishColumnActivity
                DataAutoTrackHelper.trackViewOnClick(view)
                activity.finish()
            }
            18 -> {
                val activity = target as KpointSelectQuesActivity
                DataAutoTrackHelper.trackViewOnClick(view)
                if (activity.checkedNodes.isNotEmpty()) {
                    // Checked entries are processed in key order given by IntComparator. Each list
                    // is attached under its knowledge id in knowledgeNodes.
                    for ((knowledgeId, value) in activity.checkedNodes.toSortedMap(IntComparator())) {
                        activity.attachChildNodes(
                            knowledgeId,
                            value as MutableList<KnowledgeNode>,
                            activity.knowledgeNodes
                        )
                    }
                    // The checked map is emptied after merging, so the next click with nothing
                    // checked opens the knowledge picker instead.
                    activity.checkedNodes.clear()
                    // GlobalScope is not tied to the activity's lifecycle, so the coroutine can
                    // outlive it. That is why the finishing and destroyed checks below are needed.
                    GlobalScope.launch(Dispatchers.Main) {
                        // initViewPager runs 350 ms later on the main thread, and only while the
                        // activity has not been destroyed.
                        delay(350.toLong())
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            activity.initViewPager()
                        }
                    }
                } else {
                    activity.showKnowledgePicker()
                }
            }
            19 -> {
                val activity = target as PageZujuanPickerActivity
                DataAutoTrackHelper.trackViewOnClick(view)
                // At most 10 boxes can be added. Example: a count of 9 becomes 10 and adds the
                // tenth box, and the next click only shows the limit toast.
                if (activity.selectedCount >= 10) {
                    ToastUtil2.show("添加选框已达上限")
                } else {
                    // The count is raised before the box is added, so it matches the number of
                    // boxes even if addRectToScreenCenter triggers further work.
                    activity.selectedCount++
                    val overlap = activity.coverRectsLayout

                    overlap.addRectToScreenCenter()
                }
            }
            20 -> {
                val activity = target as PaperSelectQuesActivity
                DataAutoTrackHelper.trackViewOnClick(view)
                val intent =
                    Intent(
                        activity,
                        QuesCompilationActivity::class.java
                    )
                activity.startActivity(intent)
            }
            21 -> {
                val activity = target as PoliticsHotQuestionActivity
                DataAutoTrackHelper.trackViewOnClick(view)
                // A new popup is built from the activity's rootNodes on each click. toggleShowing
                // anchors it to the cached theme label.
                val solveMethodPopupWindow = SolveMethodPopupWindow(activity, activity.rootNodes)
                solveMethodPopupWindow.listener = PoliticsSolveMethodListener(activity)
                solveMethodPopupWindow.toggleShowing(activity.findCachedView(R.id.tv_theme) as TextView)
            }
            22 -> {
                val activity = target as SearchPaperQuesActivity
                DataAutoTrackHelper.trackViewOnClick(view)
                activity.finish()
            }
            23 -> {
                val activity = target as SearchRecordActivity
                DataAutoTrackHelper.trackViewOnClick(view)
                // The delete-history confirmation has a title only and no body text. Its callback
                // is CallbackDispatcher2 with code 16, and clicks use RecordClickAction.INSTANCE.
                val dialog = DialogBuilder.show(
                    activity,
                    activity.getString(R.string.str_del_his),
                    "",
                    activity.getString(R.string.str_delete),
                    activity.getString(R.string.str_cancel)
                )
                dialog.callback = CallbackDispatcher2(activity, 16)
                dialog.build()
                dialog.setClickAction(RecordClickAction.INSTANCE)
            }
            24 -> {
                val activity = target as StudentAnalysisActivity
                DataAutoTrackHelper.trackViewOnClick(view)
                // Only classes whose eduId matches the current stage condition are offered. A
                // missing filter or missing classCondition gives an empty list.
                val classList = activity.homeworkFilter?.classCondition?.filter {
                    it.eduId == activity.stageCondition?.eduId
                } ?: ArrayList()
                // Exactly the class whose classId matches selectedClass is marked selected. With
                // no selected class, every entry is cleared.
                classList.forEach {
                    it.isSelected = (activity.selectedClass != null && activity.selectedClass!!.classId == it.classId)
                }
                // The popup is kept in analysisRepository so that the dismiss listener and
                // showAsDropDown below act on this same instance.
                activity.analysisRepository = ClassFilterPopup(
                    activity,
                    classList,
                    activity.placeholderText,
                    ClassSelectAction(activity)
                )
                // The filter label is styled as active before the popup opens. DateDismissListener
                // with code 2 is attached so that dismissing the popup is handled through that
                // listener.
                activity.updateSelectedStyle(
                    activity.getCachedView(R.id.tv_filter_class) as AppCompatTextView,
                    true
                )
                activity.analysisRepository?.setOnDismissListener(
                    DateDismissListener(
                        activity,
                        2
                    )
                )
                activity.analysisRepository?.showAsDropDown(activity.getCachedView(R.id.classPickConstraint) as ConstraintLayout)
            }
            25 -> {
                val activity = target as ZujuanAndScanActivity
                DataAutoTrackHelper.trackViewOnClick(view)
                activity.showScanFragment()
            }
            26 -> {
                val activity = target as EditeDiffAndQuesCountActivity
                DataAutoTrackHelper.trackViewOnClick(view)
                // With no saved copy, nothing changes.
                activity.diffAndCountCopy?.let {
                    // diffAndCount is replaced with the result of deepCopy over the stored copy,
                    // rather than by assigning the copy itself.
                    activity.diffAndCount = DiffAndCountBeanCopier.deepCopy(it)
                    // questionTypes is refilled in place and handed to the adapter. If the
                    // restored content has no quesTypeList, the current list and adapter are left
                    // as they are.
                    activity.diffAndCount?.content?.quesTypeList?.also { list ->
                        activity.questionTypes.clear()
                        activity.questionTypes.addAll(list)
                        activity.adapter.setData(activity.questionTypes)
                    }
                }
            }
            27 -> {
                val dialog = target as AudioDownloadDialog
                DataAutoTrackHelper.trackViewOnClick(view)
                dialog.dismiss()
            }
            28 -> {
                val dialog = target as KnowledgeAnalysisStudentDialog
                DataAutoTrackHelper.trackViewOnClick(view)
                dialog.dismiss()
            }
            else -> {
                // Catch-all for every code not matched above, including negative values and values
                // over 28. The target must be a DownloadDialogContent, whose file is opened from
                // its context and url.
                val content = target as DownloadDialog.DownloadDialogContent
                DataAutoTrackHelper.trackViewOnClick(view)
                ImageSaver.openFile(content.context, content.url)
            }
        }
    }
}
