/*
 * Routes taps from many screens, dialogs, popups and adapters through one click listener, choosing
 * the behaviour from an integer action code fixed at construction. onClick casts the stored target
 * to the class its branch expects, so the code and target must be paired correctly or the cast
 * throws ClassCastException before anything runs. Every branch first reports the click to
 * DataAutoTrackHelper.trackViewOnClick and then takes one UI step: it dismisses, finishes, opens a
 * dialog or popup, starts an activity, routes through ARouter, or calls back into the target. The
 * listener holds no state of its own, and everything it reads or changes lives on the target.
 */
package app.ui.click2

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.dialogs.MessageDialog
import com.tencent.bugly.crashreport.CrashReport
import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper
import com.callalio.common.bean.CdkeyBodyBean
import com.callalio.common.bean.ContentBean
import com.callalio.common.bean.DiffAndCountBean
import com.callalio.common.bean.PriorityLevel
import com.callalio.common.bean.QuesDiff
import com.callalio.common.bean.QuesListItem
import com.callalio.common.bean.QuestionType
import com.callalio.common.bean.QuestionWay
import com.callalio.common.dialog.SwitchSubjectDialog
import com.callalio.main.dialog.QuesScoreSettingDialog
import com.callalio.main.dialog.QuesSortDialog
import com.callalio.main.fragment.HomeChildFragment
import com.callalio.main.fragment.HomeworkFragment
import com.callalio.main.fragment.QuesCartFragment
import com.callalio.main.fragment.ZujuanCenterFragment
import com.callalio.me.activity.AboutUsActivity
import com.callalio.me.activity.CdkeyActivity
import com.callalio.me.activity.ScoreAddressActivity
import com.callalio.me.activity.ScoreCenterActivity
import com.callalio.me.activity.SettingsActivity
import com.callalio.me.dialog.UploadStuDialog
import com.callalio.paper.activity.AIDoctorActivity
import com.callalio.paper.activity.CameraZujuanActivity
import com.callalio.paper.activity.CouponSelectActivity
import com.callalio.paper.activity.EnglishReadDetailActivity
import com.callalio.paper.activity.PageZujuanPickerActivity
import com.callalio.paper.activity.PaperDetailActivity
import com.callalio.paper.activity.PoliticsColumnDetailActivity
import com.callalio.paper.activity.QuesCompilationActivity
import com.callalio.paper.activity.SearchPaperQuesActivity
import com.callalio.paper.activity.paperinfozujuan.EditeDiffAndQuesCountActivity
import com.callalio.paper.activity.paperinfozujuan.PaperInfoPageSelectActivity
import com.callalio.paper.bean.PaperOperationContentBean
import com.callalio.paper.dialog.MoreFilterDialog
import com.callalio.paper.fragment.EnglishReadDetailFragment
import app.R
import app.adapter4.onAction
import app.ui.click.DefaultTwoButtonMessageBinder
import app.playback.showToast
import app.playback.getAppColor
import app.playback.hasPermissions
import app.fragment.handlers.FilterDialogBinder
import app.fragment.handlers.FilterDialogBinder2
import app.ui.listener.AreaPickerBinder
import app.ui.listener.ViewClickableRunnable
import app.ui.listener2.TwoOptionPopup
import app.ui.listener2.StoragePermissionRequest
import app.ui.listener2.NoOpAction
import app.adapter3.ScoreContentAdapter
import app.adapter4.ChatDialogueAdapter
import app.popup.SolveMethodPopupWindow
import app.galriza.ClassFilterPopup
import app.galriza.MenuPopup
import app.paper.ui.SubjectSwitchCallback
import app.paper.ui.PaperOperationDialogBinder
import app.paper.ui.PaperDetailDismissCallback
import app.paper.ui.QuesMoreFilterDialogListener
import app.paper.ui.SolveMethodSelectListener
import app.login.model.DiffCountHolder
import org.greenrobot.eventbus.EventBus
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Both properties are set once and never change, so one instance always does the same thing. For
 * example, ClickActionListener(dialog, 0) with a QuesScoreSettingDialog dismisses it, while
 * pairing that same dialog with code 1 fails at the QuesSortDialog cast.
 */
class ClickActionListener(
    val target: Any,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Codes 0 to 28 have their own branches, and every other value, negative ones included,
        // falls to the else branch and is treated as an EnglishReadDetailFragment.
        when (action) {

            0 -> { // QuesScoreSettingDialog
                val dialog = target as QuesScoreSettingDialog
                DataAutoTrackHelper.trackViewOnClick(view)
                dialog.dismiss()
            }

            1 -> { // QuesSortDialog
                val dialog = target as QuesSortDialog
                DataAutoTrackHelper.trackViewOnClick(view)
                // The fixed string "manual" reaches the selection callback before dismiss, so the
                // callback runs while the dialog is still showing.
                dialog.onItemClick.onSelected("manual")
                dialog.dismiss()
            }

            2 -> { // HomeChildFragment
                val fragment = target as HomeChildFragment
                DataAutoTrackHelper.trackViewOnClick(view)
                // With pageType 1, the filter sheet opens only when both textbook versions and
                // textbooks are non-empty, and otherwise the tap has no visible effect. Any other
                // page type always opens the FilterDialogBinder2 sheet with no data check.
                if (fragment.pageType == 1) {
                    if (fragment.textBookVersions.isNotEmpty() && fragment.textBooks.isNotEmpty()) {
                        // This is the only branch that keeps the shown sheet, storing it in the
                        // fragment's bottomDialog field; the safe call on the next line covers
                        // that nullable field.
                        fragment.bottomDialog = BottomDialog.show(FilterDialogBinder(fragment))
                        fragment.bottomDialog?.setAllowInterceptTouch(false)
                    }
                } else {
                    BottomDialog.show(FilterDialogBinder2(fragment)).setAllowInterceptTouch(false)
                }
            }

            3 -> { // HomeworkFragment - toggle
                val fragment = target as HomeworkFragment
                DataAutoTrackHelper.trackViewOnClick(view)
                // The flag is flipped first, so the icon and label selected states below both take
                // the new value and stay in step with it.
                fragment.isUnCheck = !fragment.isUnCheck
                (fragment.findCachedView(R.id.ivChecked) as AppCompatImageView).setSelected(fragment.isUnCheck)
                (fragment.findCachedView(R.id.tvChecked) as AppCompatTextView).setSelected(fragment.isUnCheck)
                // Resetting page_num to 1 before getHomeworkList makes the reload start from the
                // first page under the new filter instead of the page reached so far.
                fragment.page_num = 1
                fragment.getHomeworkList()
            }

            4 -> { // QuesCartFragment - close
                val fragment = target as QuesCartFragment
                DataAutoTrackHelper.trackViewOnClick(view)
                // When the fragment is not attached, activity is null and the tap does nothing.
                fragment.activity?.finish()
            }

            5 -> { // ZujuanCenterFragment
                val fragment = target as ZujuanCenterFragment
                DataAutoTrackHelper.trackViewOnClick(view)
                // isEdit is cleared before setEditMode runs, so setEditMode already sees the
                // fragment out of edit mode.
                fragment.isEdit = false
                fragment.setEditMode(false, true)
            }

            6 -> { // ClassFilterPopup
                val popup = target as ClassFilterPopup
                DataAutoTrackHelper.trackViewOnClick(view)
                popup.dismiss()
            }

            7 -> { // MenuPopup
                val popup = target as MenuPopup
                DataAutoTrackHelper.trackViewOnClick(view)
                // Unlike the ClassFilterPopup branch, this one does not dismiss, so the popup
                // closes only if the onSelect callback closes it.
                popup.onSelect.onSelected(1)
            }

            8 -> { // CdkeyActivity
                val activity = target as CdkeyActivity
                DataAutoTrackHelper.trackViewOnClick(view)
                // Block repeated taps on the button for two seconds
                val clickView = activity.getCachedView(R.id.getCode) as TextView?
                if (clickView != null) {
                    // The getCode button turns unclickable for 2000 ms, and the posted
                    // ViewClickableRunnable restores it. If the view is missing, this guard is
                    // skipped but the exchange below still proceeds.
                    synchronized(clickView) {
                        clickView.setClickable(false)
                        clickView.postDelayed(ViewClickableRunnable(clickView), 2000)
                    }
                }
                val keyText = (activity.getCachedView(R.id.et_input) as EditText).text.toString()
                // An empty field only shows a toast and sends nothing. Whitespace-only input is
                // not empty, so it is sent.
                if (keyText.isEmpty()) {
                    showToast(activity, "请输入激活码")
                } else {
                    // selectedType 1, 2 or 3 picks the matching stored id, and any other value
                    // keeps the previous pendingCount. For example, selectedType 2 makes
                    // pendingCount equal typeTwoId, which then becomes the first field of
                    // CdkeyBodyBean.
                    activity.pendingCount = when (activity.selectedType) {
                        1 -> activity.typeOneId
                        2 -> activity.typeTwoId
                        3 -> activity.typeThreeId
                        else -> activity.pendingCount
                    }
                    val number = activity.pendingCount
                    // The same input field is read again here, so the text sent matches the text
                    // that passed the empty check.
                    val input = (activity.getCachedView(R.id.et_input) as EditText).text.toString()
                    activity.viewModel.exchange(CdkeyBodyBean(number, input))
                }
            }

            9 -> { // ScoreAddressActivity
                val activity = target as ScoreAddressActivity
                DataAutoTrackHelper.trackViewOnClick(view)
                // The area picker opens as a bottom sheet with no result handling here, because
                // its binder receives the activity.
                BottomDialog.show(AreaPickerBinder(activity))
            }

            10 -> { // ScoreCenterActivity
                val activity = target as ScoreCenterActivity
                DataAutoTrackHelper.trackViewOnClick(view)
                activity.finish()
            }

            11 -> { // SettingsActivity - go to about
                val activity = target as SettingsActivity
                DataAutoTrackHelper.trackViewOnClick(view)
                activity.startActivity(Intent(activity, AboutUsActivity::class.java))
            }

            12 -> { // ScoreContentAdapter
                val adapter = target as ScoreContentAdapter
                DataAutoTrackHelper.trackViewOnClick(view)
                // Action 2 goes to the adapter's callback together with the current signEnabled
                // value and two null arguments.
                adapter.actionCallback.handleAction(2, adapter.signEnabled, null, null)
            }

            13 -> { // TwoOptionPopup
                val popup = target as TwoOptionPopup
                DataAutoTrackHelper.trackViewOnClick(view)
                // This passes option 0 and does not dismiss, while the MenuPopup branch passes 1.
                popup.onSelect.onSelected(0)
            }

            14 -> { // UploadStuDialog
                val dialog = target as UploadStuDialog
                DataAutoTrackHelper.trackViewOnClick(view)
                val permissions = arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                // Both read and write storage permissions must be granted for the template to
                // download at once.
                if (hasPermissions(dialog.requireActivity(), *permissions)) {
                    dialog.downloadTemplate()
                } else {
                    // Without the permissions, a two-button message dialog opens. Cancel runs
                    // NoOpAction, and confirm runs StoragePermissionRequest bound to this dialog.
                    val title = dialog.getString(R.string.common_store_permission_title)
                    val message = dialog.getString(R.string.common_store_permission_message)
                    try {
                        MessageDialog.build(
                            DefaultTwoButtonMessageBinder(
                                title, message, "取消", NoOpAction, "确定",
                                StoragePermissionRequest(dialog), true
                            )
                        )?.show()
                    } catch (e: Exception) {
                        // Any exception while building or showing the message dialog is reported
                        // to CrashReport and swallowed, so the tap then has no visible effect.
                        CrashReport.postCatchedException(e)
                    }
                }
            }

            15 -> { // AIDoctorActivity
                val activity = target as AIDoctorActivity
                // After tracking, the image area is reset: the upload placeholder and the question
                // editor are shown, and the chosen image and its delete control are hidden.
                DataAutoTrackHelper.trackViewOnClick(view)
                (activity.getCachedView(R.id.iv_upload_img) as AppCompatImageView).visibility = View.VISIBLE
                (activity.getCachedView(R.id.iv_img) as AppCompatImageView).visibility = View.GONE
                (activity.getCachedView(R.id.tv_del) as AppCompatTextView).visibility = View.GONE
                (activity.getCachedView(R.id.edt_question) as AppCompatEditText).visibility = View.VISIBLE
            }

            16 -> { // AIDoctorActivity - popup dismiss + navigate
                val popup = target as PopupWindow
                DataAutoTrackHelper.trackViewOnClick(view)
                // The popup is dismissed before routing, and navigation goes by ARouter path
                // string without a context argument.
                popup.dismiss()
                ARouter.getInstance().build("/me/MyHelpAndFeedbackActivity").navigation()
            }

            17 -> { // CameraZujuanActivity
                val activity = target as CameraZujuanActivity
                DataAutoTrackHelper.trackViewOnClick(view)
                // Colours change only when switching from another tab. A tap on tab 1 while it is
                // already active changes nothing, and the page label takes colorPrimary while the
                // camera label takes gray1.
                if (activity.selectedTab != 1) {
                    activity.selectedTab = 1
                    (activity.findViewCached(R.id.tvPageZujuan) as TextView).setTextColor(getAppColor(R.color.colorPrimary))
                    (activity.findViewCached(R.id.tvCameraZujuan) as TextView).setTextColor(getAppColor(R.color.gray1))
                }
            }

            18 -> { // CouponSelectActivity
                val activity = target as CouponSelectActivity
                DataAutoTrackHelper.trackViewOnClick(view)
                val result = Intent()
                result.putExtra("selected_coupon", activity.getAdapter().selectedCoupon)
                // -1 is Activity.RESULT_OK, and the caller reads the chosen coupon from the
                // "selected_coupon" extra.
                activity.setResult(-1, result)
                activity.finish()
            }

            19 -> { // EnglishReadDetailActivity
                val activity = target as EnglishReadDetailActivity
                DataAutoTrackHelper.trackViewOnClick(view)
                activity.loadCurrentPaper()
            }

            20 -> { // PageZujuanPickerActivity
                val activity = target as PageZujuanPickerActivity
                DataAutoTrackHelper.trackViewOnClick(view)
                val subjects = activity.subjectResponses
                // A null or empty subject list returns before any dialog is built, so the switch
                // dialog never opens with no subjects.
                if (subjects.isNullOrEmpty()) return
                val dialog = SwitchSubjectDialog.newInstance(activity.subjectResponses)
                dialog.listener = SubjectSwitchCallback(activity)
                dialog.show(activity.supportFragmentManager.beginTransaction(), null)
            }

            21 -> { // PaperDetailActivity
                val activity = target as PaperDetailActivity
                DataAutoTrackHelper.trackViewOnClick(view)
                val shareAction = PaperOperationContentBean(activity.resources.getString(R.string.common_paper_analysis), R.drawable.icon_share_paper)
                val refreshAction = PaperOperationContentBean(activity.resources.getString(R.string.common_paper_px_zujuan), R.drawable.icon_look_mistake)
                val editAction = PaperOperationContentBean(activity.resources.getString(R.string.common_paper_preview), R.drawable.icon_edit_ques)
                val copyAction = PaperOperationContentBean(activity.resources.getString(R.string.common_detail_paper), R.drawable.icon_copy)
                val saveAction = PaperOperationContentBean(activity.resources.getString(R.string.common_online_practice), R.drawable.icon_down_load)
                // The five actions are added in a fixed order, and the rules below only remove
                // entries, so whatever remains keeps that relative order.
                val actionList = ArrayList<PaperOperationContentBean>()
                actionList.add(shareAction)
                actionList.add(refreshAction)
                actionList.add(editAction)
                actionList.add(copyAction)
                actionList.add(saveAction)
                // If the paper cannot be edited or is not the current upload, four actions are
                // removed and only editAction remains. In the else branch, each contains check
                // finds its item already added above, so all five stay.
                if (activity.paperDetailFragment.isNotCanEdit || !activity.paperDetailFragment.isCurrentUpload) {
                    if (actionList.contains(shareAction)) actionList.remove(shareAction)
                    if (actionList.contains(refreshAction)) actionList.remove(refreshAction)
                    if (actionList.contains(copyAction)) actionList.remove(copyAction)
                    if (actionList.contains(saveAction)) actionList.remove(saveAction)
                } else {
                    if (!actionList.contains(shareAction)) actionList.add(shareAction)
                    if (!actionList.contains(refreshAction)) actionList.add(refreshAction)
                    if (!actionList.contains(copyAction)) actionList.add(copyAction)
                    if (!actionList.contains(saveAction)) actionList.add(saveAction)
                }
                // Type 10000 removes the same four actions no matter what the edit check decided.
                // For example, an editable current-upload paper of type 10000 still shows just one
                // entry.
                if (activity.paperType == 10000) {
                    if (actionList.contains(refreshAction)) actionList.remove(refreshAction)
                    if (actionList.contains(copyAction)) actionList.remove(copyAction)
                    if (actionList.contains(shareAction)) actionList.remove(shareAction)
                    if (actionList.contains(saveAction)) actionList.remove(saveAction)
                }
                // PaperDetailDismissCallback is attached through the dialog lifecycle callback, so
                // the activity is notified about the sheet's lifecycle.
                BottomDialog.show(PaperOperationDialogBinder(activity, actionList))
                    .setDialogLifecycleCallback(PaperDetailDismissCallback(activity))
            }

            22 -> { // PoliticsColumnDetailActivity
                val activity = target as PoliticsColumnDetailActivity
                DataAutoTrackHelper.trackViewOnClick(view)
                // A new popup is built from the current topicTree on each tap and anchored to the
                // tv_theme label.
                val popup = SolveMethodPopupWindow(activity, activity.topicTree)
                popup.listener = SolveMethodSelectListener(activity)
                val anchor = activity.getCachedView(R.id.tv_theme) as TextView
                popup.toggleShowing(anchor)
            }

            23 -> { // QuesCompilationActivity - open filter dialog
                val activity = target as QuesCompilationActivity
                DataAutoTrackHelper.trackViewOnClick(view)
                // With no extra filters, the tap does nothing.
                if (activity.extraFilters.isNotEmpty()) {
                    val dialog = MoreFilterDialog.newInstance(activity.extraFilters)
                    dialog.listener = QuesMoreFilterDialogListener(activity)
                    dialog.show(activity.supportFragmentManager.beginTransaction(), null)
                }
            }

            24 -> { // SearchPaperQuesActivity
                val activity = target as SearchPaperQuesActivity
                DataAutoTrackHelper.trackViewOnClick(view)
                // A logged-in user goes straight to the question cart for this subject. Otherwise
                // cartNavigationPending is set before startVerifyLogin runs, so anything
                // startVerifyLogin triggers already sees it as true.
                if (activity.loggedIn) {
                    ARouter.getInstance()
                        .build("/main/QuesCartActivity")
                        .withInt("subject_id", activity.subjectId)
                        .navigation()
                } else {
                    activity.cartNavigationPending = true
                    activity.startVerifyLogin()
                }
            }

            25 -> { // EditeDiffAndQuesCountActivity
                val activity = target as EditeDiffAndQuesCountActivity
                DataAutoTrackHelper.trackViewOnClick(view)
                activity.showSaveTipDialog()
            }

            26 -> { // PaperInfoPageSelectActivity
                val activity = target as PaperInfoPageSelectActivity
                DataAutoTrackHelper.trackViewOnClick(view)
                val title = activity.findViewById<AppCompatEditText>(R.id.et_paper_info_zujuan_select_page_name).text.toString()
                // The checks run in order, and only the first failure is shown. isBlank also
                // rejects a title made only of spaces.
                if (title.isBlank()) {
                    activity.showMessage("请设置试卷标题")
                } else {
                    val selectedTypes = activity.questionTypeItems.filter { it.selected }
                    if (selectedTypes.isEmpty()) {
                        activity.showMessage("请选择题型")
                    } else {
                        // totalCount counts the same selected flags as selectedTypes, so it equals
                        // the number of selected question types.
                        val totalCount = activity.questionTypeItems.count { it.selected }
                        val selectedOrder = activity.orderByItems.find { it.selected }
                        val selectedSource = activity.categoryItems.find { it.selected }
                        val selectedDiff = activity.difficultyItems.find { it.selected }
                        // With no selected order, priorityLevel is null. Only order id 3 carries
                        // selectedProvince; other ids carry null there.
                        val priorityLevel = selectedOrder?.let {
                            PriorityLevel(
                                it.id,
                                it.name,
                                if (it.id == 3) activity.selectedProvince else null
                            )
                        }
                        val questionTypes = ArrayList<QuestionType>()
                        val globalDiff = selectedDiff?.let { QuesDiff(it.id, it.name) }
                        // With a difficulty selected, this is a one-item list holding a copy of
                        // that difficulty. Without one, it is null, so every QuestionType below
                        // gets a null question list and quesIdx stays at 1.
                        val diffCopy = selectedDiff?.let {
                            globalDiff?.copy()?.let { q -> ArrayList<QuesListItem>().apply { add(QuesListItem(q)) } }
                        }
                        // Question numbers run on across all selected types
                        var quesIdx = 1
                        questionTypes.clear()
                        for (typeItem in selectedTypes) {
                            // Each type maps the one-item list to a fresh QuesListItem with a
                            // copied difficulty and the next number. For example, three selected
                            // types with a difficulty get question numbers 1, 2 and 3.
                            val quesList = diffCopy?.map { item ->
                                QuesListItem(item.quesDif?.copy(), null, quesIdx++)
                            }?.toMutableList()
                            // Every built type carries 1 as its third argument, whatever the
                            // selection.
                            questionTypes.add(QuestionType(typeItem.id, typeItem.name, 1, quesList))
                        }
                        // The title appears both in the outer bean and in ContentBean, and both id
                        // slots are null because this paper is new. EventBus keeps a sticky event
                        // cached, and a later subscriber registered for sticky events receives the
                        // most recent one.
                        val paperCountInfo = DiffAndCountBean(
                            null, title, activity.subjectId, totalCount,
                            ContentBean(
                                null, title, priorityLevel,
                                QuestionWay(selectedSource?.id, selectedSource?.name),
                                questionTypes
                            )
                        )
                        // The holder is passed to EventBus before EditeDiffAndQuesCountActivity is
                        // started. Keep that order if these two calls move.
                        EventBus.getDefault().postSticky(DiffCountHolder(paperCountInfo))
                        activity.startActivity(Intent(activity, EditeDiffAndQuesCountActivity::class.java))
                    }
                }
            }

            27 -> { // ChatDialogueAdapter
                val adapter = target as ChatDialogueAdapter
                DataAutoTrackHelper.trackViewOnClick(view)
                // Action code 104 goes to the adapter's callback with a fixed prompt string and no
                // third argument.
                adapter.callback.onAction(104, "请输入您想要查找的知识点", null)
            }

            28 -> { // MoreFilterDialog
                val dialog = target as MoreFilterDialog
                DataAutoTrackHelper.trackViewOnClick(view)
                // A null listener skips the confirm step, but the dialog is dismissed either way,
                // always after onSure.
                dialog.listener?.onSure()
                dialog.dismiss()
            }

            else -> { // EnglishReadDetailFragment
                // This branch is reached by any code outside 0 to 28, so a wrong code with a
                // non-fragment target fails at this cast.
                val fragment = target as EnglishReadDetailFragment
                DataAutoTrackHelper.trackViewOnClick(view)
                // pendingScroll is reset even when clickHandler is null, in which case the reset
                // is the only effect.
                fragment.pendingScroll = 0
                // The handler receives the current index, true for a next-direction tap, and the
                // last and next label and icon views of this fragment.
                fragment.clickHandler?.updateNavigation(
                    fragment.getIndex(),
                    true,
                    fragment.getCachedView(R.id.tv_last) as TextView,
                    fragment.getCachedView(R.id.iv_last) as ImageView,
                    fragment.getCachedView(R.id.tv_next) as TextView,
                    fragment.getCachedView(R.id.iv_next) as ImageView
                )
            }
        }
    }
}

/** The navigation handler's call under the name the reading pages' next and last taps use. */
fun ((Int, Boolean, View, View, View, View) -> Unit).updateNavigation(
    index: Int, isNext: Boolean, tvLast: View, ivLast: View, tvNext: View, ivNext: View
) = invoke(index, isNext, tvLast, ivLast, tvNext, ivNext)
