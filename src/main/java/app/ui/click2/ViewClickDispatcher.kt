/*
 * Routes click events from many screens through one View.OnClickListener. Each instance pairs a
 * target object with an integer actionId, and onClick picks the branch for that id, casts target
 * to the type that branch expects and acts on it. Branches dismiss a dialog or popup, finish an
 * activity, open a screen or route, or validate and submit data. A target whose type does not
 * match its id throws ClassCastException at click time, so the two must be chosen together where
 * the listener is built. Ids with no branch of their own, such as 2 and 19, fall to the else
 * branch, which treats target as a Context.
 */
package app.ui.click2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.click.LifecycleBinder
import app.login.model.EmptyMarkerL
import app.login.model.FlagState
import app.playback.ContextDialog
import app.playback.clearUserInfo
import app.playback.getAppColor
import app.playback.showToast
import app.popup.FilterPopupWindow
import app.popup.KnowledgePopup
import app.popup.TextbookPopupWindow
import app.util8.PrefsHelper
import app.adapter4.ChatDialogueAdapter
import app.adapter4.sendMessage
import app.listeners.EliteDetailFilterListener
import app.listeners.SearchQuesFilterCallback
import app.paper.ui.ClearInputAction
import app.ui.listener.UploadClassFileAction
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper
import com.callalio.common.base.BaseRiskFragment
import com.callalio.common.bean.KnowledgeBean
import com.callalio.common.bean.kt.FeedbackRequestBean
import com.callalio.main.dialog.QuesSortDialog
import com.callalio.main.dialog.UserActivityReceiveDialog
import com.callalio.main.fragment.QuesCartFragment
import com.callalio.main.fragment.QuesChildFragment
import com.callalio.main.fragment.ZujuanCenterFragment
import com.callalio.me.activity.AboutUsActivity
import com.callalio.me.activity.ClassDetailActivity
import com.callalio.me.activity.DelAccountActivity
import com.callalio.me.activity.FeedbackActivity
import com.callalio.me.activity.MyUserInfoActivity
import com.callalio.me.activity.SettingsActivity
import com.callalio.me.dialog.UploadStuDialog
import com.callalio.paper.activity.AIDoctorActivity
import com.callalio.paper.activity.CameraZujuanActivity
import com.callalio.paper.activity.ChapterSelectQuesActivity
import com.callalio.paper.activity.ChineseEssayTypeActivity
import com.callalio.paper.activity.EliteDetailActivity
import com.callalio.paper.activity.EssayActivity
import com.callalio.paper.activity.PoliticsColumnDetailActivity
import com.callalio.paper.activity.PoliticsHotQuestionActivity
import com.callalio.paper.activity.SearchPaperQuesActivity
import com.callalio.paper.activity.StudentAnalysisActivity
import com.callalio.paper.activity.paperinfozujuan.EditeDiffAndQuesCountActivity
import com.callalio.paper.bean.aidoctor.KnowledgeData
import com.callalio.paper.dialog.MoreFilterDialog
import com.callalio.paper.fragment.CameraZujuanFragment
import com.callalio.paper.fragment.EliteDetailFragment
import com.callalio.paper.fragment.SearchQuesFragment
import org.greenrobot.eventbus.EventBus
import router.FloatHashHelper

/**
 * Holds target and actionId fixed for the listener's lifetime. Neither is checked at construction;
 * target is only cast inside onClick, once per click.
 */
class ViewClickDispatcher(val target: Any, val actionId: Int) : View.OnClickListener {

    /**
     * Runs on every click of the view the listener is set on, and the when over actionId runs
     * exactly one branch. In each branch the cast comes before the tracking call, so a wrong
     * target type throws before the click is reported.
     */
    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                val dialog = target as QuesSortDialog
                DataAutoTrackHelper.trackViewOnClick(view)
                // Reports the "add" choice to the dialog's sortListener before dismissing, so the
                // listener runs while the dialog is still showing.
                dialog.sortListener.onSortSelected("add")
                dialog.dismiss()
            }
            1 -> {
                val dialog: DialogFragment = target as UserActivityReceiveDialog
                DataAutoTrackHelper.trackViewOnClick(view)
                dialog.dismiss()
            }
            3 -> {
                val fragment: BaseRiskFragment = target as QuesChildFragment
                DataAutoTrackHelper.trackViewOnClick(view)
                fragment.reloadData()
            }
            4 -> {
                val fragment = target as ZujuanCenterFragment
                DataAutoTrackHelper.trackViewOnClick(view)
                // Edit mode is cleared first, so the flag is already false when updateEditState(3)
                // runs.
                fragment.isEditMode = false
                fragment.updateEditState(3)
            }
            5 -> {
                val activity = target as AboutUsActivity
                DataAutoTrackHelper.trackViewOnClick(view)
                // Opens a fixed web page through a ContextDialog built with the activity and null.
                ContextDialog(activity, null).openUrl("https://beian.miit.gov.cn/#/Integrated/index")
            }
            6 -> {
                val activity = target as ClassDetailActivity
                DataAutoTrackHelper.trackViewOnClick(view)
                val classId = activity.classId
                val action = UploadClassFileAction(activity)
                // The upload dialog gets the class id and an UploadClassFileAction bound to this
                // activity, and is shown with an empty tag on the activity's fragment manager.
                UploadStuDialog(classId, action).show(activity.supportFragmentManager, "")
            }
            7 -> {
                val activity = target as FeedbackActivity
                DataAutoTrackHelper.trackViewOnClick(view)
                // Checks run in order and stop at the first failure, which shows a toast and sends
                // nothing. The detail text needs at least 15 characters in both modes, so 14
                // characters stops here.
                if (activity.findViewById<EditText>(com.callalio.me.R.id.etInput).text.length < 15) {
                    showToast(activity, "\u95ee\u9898\u8be6\u60c5\u8bf7\u8f93\u516515\u4e2a\u5b57\u4ee5\u4e0a")
                } else if (activity.questionId == 0) {
                    // The title is checked twice, first for empty and then for fewer than 8
                    // characters. For example, an empty title shows the first toast and a
                    // 7-character title shows the second.
                    if (activity.findViewById<EditText>(com.callalio.me.R.id.etTitle).text.length < 1) {
                        showToast(activity, "\u8bf7\u8f93\u5165\u95ee\u9898\u6807\u9898")
                    } else if (activity.findViewById<EditText>(com.callalio.me.R.id.etTitle).text.length < 8) {
                        showToast(activity, "\u95ee\u9898\u6807\u9898\u8bf7\u8f93\u51658\u4e2a\u5b57\u4ee5\u4e0a")
                    } else {
                        // An empty image list is sent as null, the same as no list at all.
                        val images = if (activity.imageUrls.isNullOrEmpty()) null else activity.imageUrls
                        val content = activity.findViewById<EditText>(com.callalio.me.R.id.etInput).text.toString()
                        val title = activity.findViewById<EditText>(com.callalio.me.R.id.etTitle).text.toString()
                        // Only images, content and title are set here; the first three constructor
                        // arguments stay null for a suggestion.
                        val bean = FeedbackRequestBean(null, null, null, images, content, title)
                        val viewModel = activity.viewModel
                        val repository = viewModel.repository
                        // Repository, apiService and the returned call are each null-checked. If
                        // any of them is null, nothing is sent and no toast is shown.
                        if (repository != null) {
                            val liveData = viewModel.submitResult
                            val service = repository.apiService
                            if (service != null) {
                                val call = service.submitFeedback(bean)
                                if (call != null) {
                                    // Binding hands the call's outcome to submitResult, so the
                                    // activity learns the result through that LiveData rather than
                                    // here.
                                    LifecycleBinder.bind(liveData, call)
                                }
                            }
                        }
                    }
                } else {
                    // Map the selected error code to the type name the server expects
                    activity.errorType = ""
                    // The code is compared as a string. Any value other than 1, 2, 3, 5 or 9
                    // leaves errorType as the empty string set just above, and that empty value is
                    // sent.
                    when (activity.errorCode.toString()) {
                        "1" -> activity.errorType = "QUES_BODY_ERROR"
                        "2" -> activity.errorType = "ANSWER_ERROR"
                        "3" -> activity.errorType = "PARSE_ERROR"
                        "5" -> activity.errorType = "KNOWLEDGE_OR_DIF_ERROR"
                        "9" -> activity.errorType = "OTHER_ERROR"
                    }
                    val errorType = activity.errorType
                    val quesId = activity.quesId
                    // As in the suggestion path, an empty image list becomes null.
                    val images = if (activity.imageUrls.isNullOrEmpty()) null else activity.imageUrls
                    val content = activity.findViewById<EditText>(com.callalio.me.R.id.etInput).text.toString()
                    // An error report carries the question id and the selected error type, but
                    // no title. Its title field is never checked.
                    val bean = FeedbackRequestBean(quesId, errorType, null, images, content)
                    val viewModel = activity.viewModel
                    val repository = viewModel.repository
                    if (repository != null) {
                        val liveData = viewModel.submitResult
                        val service = repository.apiService
                        if (service != null) {
                            // Uses the same null-guarded chain as the suggestion path, but sends
                            // through reportQuesError and binds to the same submitResult LiveData.
                            val call = service.reportQuesError(bean)
                            if (call != null) {
                                LifecycleBinder.bind(liveData, call)
                            }
                        }
                    }
                }
            }
            8 -> {
                val activity: Activity = target as MyUserInfoActivity
                DataAutoTrackHelper.trackViewOnClick(view)
                // Posts an EmptyMarkerL event on the default EventBus, then finishes the activity.
                EventBus.getDefault().post(EmptyMarkerL())
                activity.finish()
            }
            9 -> {
                val context: Context = target as SettingsActivity
                DataAutoTrackHelper.trackViewOnClick(view)
                // Opens DelAccountActivity with an explicit intent from the settings screen.
                context.startActivity(Intent(context, DelAccountActivity::class.java))
            }
            10 -> {
                val activity = target as AIDoctorActivity
                DataAutoTrackHelper.trackViewOnClick(view)
                // Passes performAction a ClearInputAction bound to the same activity.
                activity.performAction(ClearInputAction(activity))
            }
            11 -> {
                val activity = target as CameraZujuanActivity
                DataAutoTrackHelper.trackViewOnClick(view)
                // Acts only when some other tab is selected, so clicking while tab 0 is already
                // selected changes nothing. Otherwise it sets tab 0 and recolors two cached text
                // views with two app colors looked up by id.
                if (activity.selectedTab != 0) {
                    activity.selectedTab = 0
                    (activity.findCachedViewById(2131298867) as TextView).setTextColor(getAppColor(2131099967))
                    (activity.findCachedViewById(2131298870) as TextView).setTextColor(getAppColor(2131100794))
                }
            }
            12 -> {
                val activity = target as ChapterSelectQuesActivity
                DataAutoTrackHelper.trackViewOnClick(view)
                // Logged-in users go straight to the collect route with collect_type 0. Otherwise
                // eventType is set to 6 before requestLogin, so the value is already in place when
                // the login flow starts.
                if (activity.isLoggedIn) {
                    FloatHashHelper.navigate("/paper/CalraRioActivity", "collect_type", 0)
                } else {
                    activity.eventType = 6
                    activity.requestLogin()
                }
            }
            // Branches 13 and 15 to 18 do nothing but close their activity after tracking the
            // click.
            13 -> {
                val activity: Activity = target as ChineseEssayTypeActivity
                DataAutoTrackHelper.trackViewOnClick(view)
                activity.finish()
            }
            14 -> {
                val activity = target as EliteDetailActivity
                DataAutoTrackHelper.trackViewOnClick(view)
                // Follows the same login gate as branch 12. A logged-in user opens the question
                // cart route with the activity's subjectId; otherwise pendingAction is set to 2
                // before requestLogin.
                if (activity.isLoggedIn) {
                    ARouter.getInstance().build("/main/QuesCartActivity")
                        .withInt("subject_id", activity.subjectId).navigation()
                } else {
                    activity.pendingAction = 2
                    activity.requestLogin()
                }
            }
            15 -> {
                val activity: Activity = target as EssayActivity
                DataAutoTrackHelper.trackViewOnClick(view)
                activity.finish()
            }
            16 -> {
                val activity: Activity = target as PoliticsColumnDetailActivity
                DataAutoTrackHelper.trackViewOnClick(view)
                activity.finish()
            }
            17 -> {
                val activity: Activity = target as PoliticsHotQuestionActivity
                DataAutoTrackHelper.trackViewOnClick(view)
                activity.finish()
            }
            18 -> {
                val activity: Activity = target as SearchPaperQuesActivity
                DataAutoTrackHelper.trackViewOnClick(view)
                activity.finish()
            }
            20 -> {
                val adapter = target as ChatDialogueAdapter
                DataAutoTrackHelper.trackViewOnClick(view)
                // Sends a fixed prompt text with code 103 and a null third argument through the
                // adapter's listener.
                adapter.listener.sendMessage(
                    103,
                    "\u60a8\u53ef\u4ee5\u8f93\u5165\uff1a\u6211\u8981\u4e00\u5957\u300c\u5b66\u6bb5+\u5b66\u79d1\u300d\u3001\u300c\u6559\u6750\u7248\u672c\u300d\u3001\u300c\u7ae0\u8282\u6216\u77e5\u8bc6\u70b9\u300d\u3001\u300c\u9898\u91cf\u300d\u3001\u300c\u96be\u5ea6\u300d\u7b49\u63cf\u8ff0",
                    null
                )
            }
            21 -> {
                val data = target as KnowledgeData
                DataAutoTrackHelper.trackViewOnClick(view)
                val knowledgeId = data.knowledgeId
                // A missing id becomes 0 and a missing name becomes the empty string, so
                // KnowledgeBean always receives non-null values.
                val id = knowledgeId ?: 0
                val knowledgeName = data.knowledgeName
                val name = knowledgeName ?: ""
                val bean = KnowledgeBean(id, name)
                val postcard: Postcard = ARouter.getInstance().build("/paper/KpointSelectQuesActivity")
                    .withSerializable("KPOINT_INFO", bean)
                val bankId = data.bankId
                // subject_id comes from bankId when it is set, and otherwise from the SUBJECT_ID
                // preference. For example, a null bankId with a stored 3 sends 3, while a bankId
                // of 7 sends 7 whatever is stored.
                postcard.withInt("subject_id", bankId ?: PrefsHelper.getInt("SUBJECT_ID")).navigation()
            }
            22 -> {
                val layout = target as View
                DataAutoTrackHelper.trackViewOnClick(view)
                // Forwards the click to the checkbox inside the row layout, so clicking the row
                // runs the checkbox's own click handling.
                layout.findViewById<CheckBox>(2131299033).performClick()
            }
            23 -> {
                val fragment = target as CameraZujuanFragment
                DataAutoTrackHelper.trackViewOnClick(view)
                // Toggle the camera flash between off and torch when the device has one
                var hasFlash = false
                // isTorchOn flips before the camera is touched. The flag therefore changes even
                // when camera is null, the device reports no flash, or setting the parameters
                // throws.
                if (fragment.isTorchOn) {
                    fragment.isTorchOn = false
                    try {
                        if (fragment.camera != null) {
                            val context = fragment.context
                            if (context != null) {
                                val packageManager = context.packageManager
                                if (packageManager != null
                                    && packageManager.hasSystemFeature("android.hardware.camera.flash")
                                ) {
                                    hasFlash = true
                                }
                            }
                            if (hasFlash) {
                                // The parameters object is read, changed and written back whole;
                                // the new flash mode takes effect only on the assignment back to
                                // the camera.
                                val parameters = fragment.camera!!.parameters
                                parameters.flashMode = "off"
                                fragment.camera!!.parameters = parameters
                            }
                        }
                    } catch (e: Exception) {
                        // Any exception while changing the camera is printed and swallowed, and
                        // isTorchOn keeps its new value.
                        e.printStackTrace()
                    }
                } else {
                    // This is the mirror of the off path, setting flash mode to torch under the
                    // same checks.
                    fragment.isTorchOn = true
                    try {
                        if (fragment.camera != null) {
                            val context = fragment.context
                            if (context != null) {
                                val packageManager = context.packageManager
                                if (packageManager != null
                                    && packageManager.hasSystemFeature("android.hardware.camera.flash")
                                ) {
                                    hasFlash = true
                                }
                            }
                            if (hasFlash) {
                                val parameters = fragment.camera!!.parameters
                                parameters.flashMode = "torch"
                                fragment.camera!!.parameters = parameters
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            24 -> {
                val fragment = target as EliteDetailFragment
                DataAutoTrackHelper.trackViewOnClick(view)
                // The dialog opens only when the fragment has filters. The list goes into the
                // arguments under MORE_FILTER_LIST, and the filter listener is built with this
                // fragment.
                if (!fragment.moreFilterList.isEmpty()) {
                    val list = fragment.moreFilterList
                    val bundle = Bundle()
                    val dialog = MoreFilterDialog()
                    bundle.putSerializable("MORE_FILTER_LIST", list)
                    dialog.arguments = bundle
                    dialog.filterListener = EliteDetailFilterListener(fragment)
                    val childFragmentManager = fragment.childFragmentManager
                    // The dialog is shown through the fragment's child fragment manager with a
                    // null tag.
                    dialog.show(childFragmentManager.beginTransaction(), null)
                }
            }
            25 -> {
                val fragment = target as SearchQuesFragment
                DataAutoTrackHelper.trackViewOnClick(view)
                // Works the same as branch 24, but uses a SearchQuesFilterCallback built with the
                // search fragment.
                if (!fragment.moreFilterList.isEmpty()) {
                    val list = fragment.moreFilterList
                    val bundle = Bundle()
                    val dialog = MoreFilterDialog()
                    bundle.putSerializable("MORE_FILTER_LIST", list)
                    dialog.arguments = bundle
                    dialog.filterListener = SearchQuesFilterCallback(fragment)
                    val childFragmentManager = fragment.childFragmentManager
                    dialog.show(childFragmentManager.beginTransaction(), null)
                }
            }
            26 -> {
                // Branches 26 and 27 only dismiss their popup window.
                val popup: PopupWindow = target as KnowledgePopup
                DataAutoTrackHelper.trackViewOnClick(view)
                popup.dismiss()
            }
            27 -> {
                val popup: PopupWindow = target as FilterPopupWindow
                DataAutoTrackHelper.trackViewOnClick(view)
                popup.dismiss()
            }
            28 -> {
                val popup = target as TextbookPopupWindow
                DataAutoTrackHelper.trackViewOnClick(view)
                val listener = popup.dismissListener
                // The dismissListener is notified only if one is set. The popup's root view is
                // then removed from its parent, which is cast to ViewGroup, rather than the popup
                // being dismissed.
                listener?.onDismiss()
                val parent = popup.rootView.parent
                (parent as ViewGroup).removeView(popup.rootView)
            }
            else -> {
                // Any actionId without its own branch lands here and needs a Context target; it
                // opens StudentAnalysisActivity with an explicit intent.
                val context = target as Context
                DataAutoTrackHelper.trackViewOnClick(view)
                context.startActivity(Intent(context, StudentAnalysisActivity::class.java))
            }
        }
    }
}

/** useFeedbackSuggestion and rectifyFeedbackQuestion under the names the feedback submit (7) calls. */
private fun api2.ApiService.submitFeedback(bean: FeedbackRequestBean) = useFeedbackSuggestion(bean)
/**
 * Both helpers are private to this file, and branch 7 is the only place that calls them.
 */
private fun api2.ApiService.reportQuesError(bean: FeedbackRequestBean) = rectifyFeedbackQuestion(bean)
