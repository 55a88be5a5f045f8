/*
 * Handles clicks for many screens, dialogs and popups through one listener class, choosing the
 * action by the integer caseIndex given at construction. Each branch first casts target to the one
 * type that index expects, then records the click with DataAutoTrackHelper.trackViewOnClick before
 * doing any other work. The branches share no state beyond the two constructor values, and each
 * reads or changes only its own target. Most branches check their inputs first and either show a
 * toast and stop or open a dialog, popup, intent or network request.
 */
package app.ui.listener

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.RectF
import android.net.Uri
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.kongzue.dialogx.dialogs.BottomDialog
import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper
import com.callalio.common.bean.FinishTaskBean
import com.callalio.common.bean.GetShareParamsBean
import com.callalio.common.bean.score.DeliveryInfoBean
import com.callalio.common.dialog.ScoreRuleDialog
import com.callalio.common.view.CleanEditText
import com.callalio.common.view.CommonToolbar
import com.callalio.me.activity.AboutUsActivity
import com.callalio.me.activity.DelAccountActivity
import com.callalio.me.activity.MyDownloadActivity
import com.callalio.me.activity.MyUserInfoActivity
import com.callalio.me.activity.ScoreAddressActivity
import com.callalio.me.activity.ScoreCenterActivity
import com.callalio.me.activity.SettingsActivity
import com.callalio.me.dialog.UploadStuDialog
import com.callalio.paper.activity.CameraZujuanCropActivity
import com.callalio.paper.activity.ChapterSelectQuesActivity
import com.callalio.paper.activity.GoodLessonActivity
import com.callalio.paper.activity.KpointSelectQuesActivity
import com.callalio.paper.activity.PaperDetailActivity
import com.callalio.paper.activity.PaperPreviewActivity
import com.callalio.paper.activity.StudentAnalysisActivity
import com.callalio.paper.activity.ObleDexKnowledgeActivity
import com.callalio.paper.activity.paperinfozujuan.SetChapterOrKpointActivity
import com.callalio.paper.dialog.MoreFilterDialog
import com.callalio.paper.fragment.CameraZujuanFragment
import com.callalio.paper.fragment.EnglishReadDetailFragment
import com.callalio.paper.fragment.HistoryQuesFragment
import com.callalio.paper.fragment.PaperBasketFragment
import com.callalio.paper.ui.widget.CameraCropShadowView

import app.R
import androidx.core.net.toFile
import app.callback.LiveDataUtils
import app.fragment.handlers.DateDismissListener
import app.listeners.HistoryQuesSubjectSelectListener
import app.listeners.OpenGalleryAction
import app.paper.ui.GoodLessonChapterListener
import app.paper.ui.MoreFilterCallback
import app.paper.ui.PaperPreviewFilterDialogBinder
import app.paper.ui.PaperPreviewStateHandler
import app.popup.ChapterPopupWindow
import app.popup.ChapterTextbookPopupWindow
import app.popup.SolveMethodPopupWindow
import app.popup.TwoLevelFilterPopup
import app.ui.click.ShareHelper
import app.ui.listener2.TwoOptionPopup
import app.galriza.DismissListener
import ext.showToast
import router.RouterHelper
import app.ui.listener2.selectOption

/**
 * Binds one receiver object to one branch number; caseIndex must match the runtime type of target,
 * because each branch casts target with as, and a mismatch throws ClassCastException on the first
 * click.
 */
class DispatchClickListener(
    val target: Any,
    val caseIndex: Int
) : View.OnClickListener {
    /**
     * Runs on the main thread for each click; every branch, the final else included, calls
     * trackViewOnClick before its own work, so the click is recorded even when a later check
     * returns early.
     */
    override fun onClick(view: View) {
        when (caseIndex) {
            0 -> {
                // Nothing beyond click tracking happens unless hasNewVersion is true.
                val aboutUsActivity = target as AboutUsActivity
                DataAutoTrackHelper.trackViewOnClick(view)

                if (aboutUsActivity.hasNewVersion) {
                    // 跳转到应用市场
                    val uri = Uri.parse("market://details?id=${aboutUsActivity.packageName}")
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    // NEW_TASK lets the store app open in its own task, separate from this
                    // activity's back stack.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    try {
                        aboutUsActivity.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        aboutUsActivity.showToast("应用市场未安装")
                    } catch (e: Exception) {
                        aboutUsActivity.showToast("无法打开应用市场")
                    }
                }
            }

            1 -> {
                val activity = target as DelAccountActivity
                DataAutoTrackHelper.trackViewOnClick(view)

                // ACTION_DIAL only fills the number into the system dialer and does not place the
                // call, so no call permission is needed.
                val phoneNumber = "400-000-0000"
                try {
                    // 创建拨号意图，直接跳转到系统拨号界面
                    val intent = Intent(
                        Intent.ACTION_DIAL,
                        Uri.parse("tel:$phoneNumber")
                    )
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    activity.showToast("拨号失败，请稍后重试")
                }
            }

            2 -> {
                val activity = target as MyDownloadActivity
                DataAutoTrackHelper.trackViewOnClick(view)

                val packageName = activity.packageName

                val uri = Uri.parse("market://details?id=$packageName")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                try {
                    // finishTask runs before startActivity inside the same try, so the task is
                    // reported even when no store app exists; if finishTask itself throws, the
                    // store page is not opened.
                    activity.viewModel.finishTask(FinishTaskBean("EVALUATE"))
                    activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    activity.showToast("应用市场未安装")
                } catch (e: Exception) {
                    activity.showToast("无法打开应用市场")
                }
            }

            3 -> {
                val activity = target as MyUserInfoActivity
                DataAutoTrackHelper.trackViewOnClick(view)

                // identityType is set before loadGrades starts, so the value is already in place
                // when the grade data arrives.
                activity.identityType = "grade"
                activity.viewModel.loadGrades()
            }

            4 -> {
                val activity = target as ScoreAddressActivity
                DataAutoTrackHelper.trackViewOnClick(view)

                // Only the else branch below sets this flag, so the delivery request is sent just
                // when every field passes its check.
                var reLinkInfo = false
                // Checks run top to bottom and stop at the first failure, so only one toast
                // appears per click. The phone pattern accepts exactly 11 digits that start with 1
                // and then 3 to 9: 13812345678 passes, while 12812345678 or a 10-digit number
                // fails.
                when {
                    activity.findViewById<CleanEditText>(R.id.contactUserNameEditText).text.isNullOrBlank() -> {
                        activity.showToast("请填写收货人姓名")
                    }
                    activity.findViewById<CleanEditText>(R.id.contactPhoneEditText).text.isNullOrBlank() -> {
                        activity.showToast("请填写收货人号码")
                    }
                    !"^1[3-9]\\d{9}\$".toRegex().matches(activity.findViewById<CleanEditText>(R.id.contactPhoneEditText).text.toString()) -> {
                        activity.showToast("手机号格式错误")
                    }
                    // orderId, pendingTitle and pendingMessage are each required, and a blank
                    // value in any of them gives the same region message.
                    activity.orderId.isNullOrBlank() -> {
                        activity.showToast("请选择地区")
                    }
                    activity.pendingTitle.isNullOrBlank() -> {
                        activity.showToast("请选择地区")
                    }
                    activity.pendingMessage.isNullOrBlank() -> {
                        activity.showToast("请选择地区")
                    }
                    activity.findViewById<CleanEditText>(R.id.contactEditTextLL).text.isNullOrBlank() -> {
                        activity.showToast("请填写详细地址")
                    }
                    else -> reLinkInfo = true
                }

                if (reLinkInfo) {
                    val scoreViewModel = activity.scoreViewModel
                    // The address joins orderId, pendingTitle, pendingMessage and the detail text
                    // with no separator, in that order. The launching intent must carry a TASK_ID
                    // string, since a null extra makes the as String cast throw.
                    val bean = DeliveryInfoBean(
                        address = activity.orderId + activity.pendingTitle + activity.pendingMessage + activity.findViewById<CleanEditText>(R.id.contactEditTextLL).text,
                        addressee = activity.findViewById<CleanEditText>(R.id.contactUserNameEditText).text.toString(),
                        phone = activity.findViewById<CleanEditText>(R.id.contactPhoneEditText).text.toString(),
                        orderId = activity.intent.getStringExtra("TASK_ID") as String
                    )
                    // 提交收货信息，结果写入 LiveData
                    val repository = scoreViewModel.repository
                    // If the repository, apiService or returned call is null, nothing is sent and
                    // no message appears; saveAddressResult only receives a result when all three
                    // exist.
                    if (repository != null) {
                        val liveData = scoreViewModel.saveAddressResult
                        val apiService = repository.apiService
                        if (apiService != null) {
                            val call = apiService.saveDeliveryInfo(bean)
                            if (call != null) {
                                LiveDataUtils.request(liveData, call)
                            }
                        }
                    }
                }
            }

            5 -> {
                val activity = target as ScoreCenterActivity
                DataAutoTrackHelper.trackViewOnClick(view)

                // The dialog is shown with a new transaction and an empty tag.
                ScoreRuleDialog().show(activity.supportFragmentManager.beginTransaction(), "")
            }

            6 -> {
                val activity = target as SettingsActivity
                DataAutoTrackHelper.trackViewOnClick(view)

                // 跳转到用户信息页面
                RouterHelper.getInstance().build("/me/MyUserInfoActivity").navigation()
            }

            7 -> {
                val twoOptionPopup = target as TwoOptionPopup
                DataAutoTrackHelper.trackViewOnClick(view)

                // Reports option 1 to the popup's onSelect handler.
                twoOptionPopup.onSelect.selectOption(1)
            }

            8 -> {
                val uploadStuDialog = target as UploadStuDialog
                DataAutoTrackHelper.trackViewOnClick(view)

                // Delegates to the dialog's file picker.
                uploadStuDialog.openFilePicker()
            }

            9 -> {
                val activity = target as CameraZujuanCropActivity
                DataAutoTrackHelper.trackViewOnClick(view)

                val cropFrame: RectF = activity.findViewById<CameraCropShadowView>(R.id.cropShadowView).getCropRectF()
                // toFile accepts only file scheme URIs and throws IllegalArgumentException for any
                // other scheme, so the photo must be a local file.
                val imageUri = activity.`photoUri$delegate`.value as Uri
                val originalBitmap = BitmapFactory.decodeFile(imageUri.toFile().absolutePath)

                // 根据裁剪矩形的位置和尺寸生成新的Bitmap对象
                activity.windowManager.defaultDisplay.rotation
                // A 90 degree turn swaps the bitmap's sides: a 3000×4000 photo becomes 4000×3000,
                // and the crop scaling below uses these swapped sizes.
                val matrix = Matrix().apply {
                    postRotate(90f)
                }
                val rotatedBitmap = Bitmap.createBitmap(
                    originalBitmap,
                    0,
                    0,
                    originalBitmap.width,
                    originalBitmap.height,
                    matrix,
                    true
                )

                // The crop rectangle is shifted down by the toolbar's measured height, then scaled
                // from the content view's size to the rotated bitmap's pixel size before it is cut.
                // Width and height are right minus left and bottom minus top. For example, a frame
                // of (40, 100, 440, 400) with a 56 px toolbar, on a content view the same size as
                // the bitmap, cuts x=40, y=156, 400×300. If that region runs past the rotated
                // bitmap's edges, createBitmap throws IllegalArgumentException.
                val contentView = activity.findViewById<View>(android.R.id.content)
                // Scale factors map view pixels to bitmap pixels. With a rotated width of 2160 on
                // a 1080-wide content view, scaleX is 2.0, so a frame left edge of 40 becomes x =
                // 80.
                val scaleX = rotatedBitmap.width.toFloat() / contentView.width
                val scaleY = rotatedBitmap.height.toFloat() / contentView.height
                val bitmap = Bitmap.createBitmap(
                    rotatedBitmap,
                    (cropFrame.left * scaleX).toInt(),
                    ((cropFrame.top + activity.findViewById<CommonToolbar>(R.id.toolbar).measuredHeight) * scaleY).toInt(),
                    ((cropFrame.right - cropFrame.left) * scaleX).toInt(),
                    ((cropFrame.bottom - cropFrame.top) * scaleY).toInt()
                )

                // 将裁剪后的 Bitmap 显示在 ImageView 上
                activity.findViewById<CameraCropShadowView>(R.id.cropShadowView).visibility = View.GONE
                activity.findViewById<ImageView>(R.id.materialCutImage).visibility = View.VISIBLE
                activity.findViewById<ImageView>(R.id.materialCutImage).setImageBitmap(bitmap)
            }

            10 -> {
                val activity = target as ChapterSelectQuesActivity

                DataAutoTrackHelper.trackViewOnClick(view)

                // 显示更多筛选弹窗
                if (activity.basketFilterItems.isNotEmpty()) {
                    MoreFilterDialog.newInstance(activity.basketFilterItems).apply {
                        // The callback is bound to the activity, so choices made in the dialog go
                        // back to ChapterSelectQuesActivity.
                        listener = MoreFilterCallback(activity)
                    }.show(activity.supportFragmentManager.beginTransaction(), null)
                }
            }

            11 -> {
                val activity = target as GoodLessonActivity

                DataAutoTrackHelper.trackViewOnClick(view)

                val version = activity.findViewById<AppCompatTextView>(R.id.mTvTextbookVersion).text.toString()
                val textbookName = activity.findViewById<AppCompatTextView>(R.id.mTvTextbook).text.toString()

                // The combined check must come first. Otherwise a click with neither value chosen
                // would stop at the version-only message.
                if (version == "全部版本" && textbookName == "全部教材") {
                    activity.showToast("请先选择版本和教材哦~ ")
                    return
                }

                // 检查版本是否选择
                if (version == "全部版本") {
                    activity.showToast("请先选择版本哦~ ")
                    return
                }

                // 检查教材是否选择
                if (textbookName == "全部教材") {
                    activity.showToast("请先选择教材哦~ ")
                    return
                }

                val data = activity.rootChapters
                // A new popup is built from rootChapters on each click. Chapter picks go to
                // GoodLessonChapterListener, and dismissal goes to the shared SECOND_DISMISS
                // listener.
                val popupWindow = ChapterPopupWindow(activity, data)
                popupWindow.listener = GoodLessonChapterListener(activity)
                popupWindow.setOnDismissListener(DismissListener.SECOND_DISMISS)

                val anchorView = activity.findViewById<TextView>(R.id.tv_chapter)
                if (!popupWindow.isShowing) {
                    // The horizontal offset is the screen width minus 200 pixels and the vertical
                    // offset is 1 pixel; on a 1080-pixel-wide display the popup is shifted 880
                    // pixels right of the anchor.
                    popupWindow.showAsDropDown(
                        anchorView,
                        (activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                            .defaultDisplay.width - 200, 1
                    )
                } else {
                    popupWindow.dismiss()
                }
            }

            12 -> {
                val activity = target as KpointSelectQuesActivity
                DataAutoTrackHelper.trackViewOnClick(view)

                val mPaginator = activity.paginator
                // When paginator is null, show is skipped, but initListener still runs.
                mPaginator?.show()
                activity.initListener()
            }

            13 -> {
                val activity = target as PaperDetailActivity
                DataAutoTrackHelper.trackViewOnClick(view)

                // Share the paper with ShareHelper
                val shareHelper = ShareHelper(activity)
                shareHelper.floatTag = "paper_detail_float"
                // A resourceType of exactly 10000 shares as GOOD_LESSON; every other value shares
                // as PAPER. Both ids are sent as strings.
                val shareBean = GetShareParamsBean(
                    sourceId = activity.paperId.toString(),
                    subjectId = activity.subjectId.toString(),
                    shareType = if (activity.resourceType == 10000) "GOOD_LESSON" else "PAPER",
                )

                // The question list is taken from paperDetailFragment, so that fragment must be
                // set up before this click.
                shareHelper.setData(shareBean, activity.paperDetailFragment.questions)
            }

            14 -> {
                val activity = target as PaperPreviewActivity

                DataAutoTrackHelper.trackViewOnClick(view)

                // The current answer-hidden state goes to the filter dialog, and changes return
                // through PaperPreviewStateHandler to this activity.
                val shouldDisableHideAnswer = activity.isAnswerHidden
                val callback = PaperPreviewStateHandler(activity)
                val dialog = PaperPreviewFilterDialogBinder(shouldDisableHideAnswer, activity, callback)
                BottomDialog.show(dialog)
            }

            15 -> {
                val activity = target as StudentAnalysisActivity
                DataAutoTrackHelper.trackViewOnClick(view)

                // 检查是否有薄弱知识点
                if (activity.knowledges.isEmpty()) {
                    activity.showToast("当前没有薄弱知识点")
                    return
                }

                // 检查是否选择了年级
                val stage = activity.stageCondition
                if (stage == null) {
                    activity.showToast("请先选择年级")
                    return
                }

                // 检查是否选择了学科
                val subject = activity.subjectCondition
                if (subject == null) {
                    activity.showToast("请先选择学科")
                    return
                }

                // 检查是否选择了班级
                val screenClass = activity.selectedClass
                if (screenClass == null) {
                    activity.showToast("请先选择班级")
                    return
                }

                // 跳转到薄弱知识点页面，传递必要参数
                activity.startActivity(
                    Intent(
                        activity,
                        ObleDexKnowledgeActivity::class.java
                    ).putExtra("subject_id", subject.id)
                        .putExtra("stage_id", stage.eduId)
                        .putExtra("class_id", screenClass.classId.toString())
                        .putExtra("knowledge_list", activity.knowledges)
                )
            }

            16 -> {
                val activity = target as SetChapterOrKpointActivity

                DataAutoTrackHelper.trackViewOnClick(view)

                // The activity submits its selection and closes itself.
                activity.submitAndFinish()
            }

            17 -> {
                val moreFilterDialog = target as MoreFilterDialog

                DataAutoTrackHelper.trackViewOnClick(view)

                // The listener is told about the cancel before the dialog closes; a null listener
                // is skipped and the dialog still closes.
                moreFilterDialog.listener?.onCancel()
                moreFilterDialog.dismiss()
            }

            18 -> {
                val camera = target as CameraZujuanFragment

                DataAutoTrackHelper.trackViewOnClick(view)

                // Verified users go straight to the storage permission request, which opens the
                // gallery through OpenGalleryAction; others go through checkUserPermission with
                // the subject id and 1.
                if (camera.isAdultVerified) {
                    camera.requestStoragePermission(true, OpenGalleryAction(camera))
                } else {
                    camera.checkUserPermission(camera.subjectId, 1)
                }
            }

            19 -> {
                val page = target as EnglishReadDetailFragment

                DataAutoTrackHelper.trackViewOnClick(view)
                // scrollComplete is reset to 0 before the handler runs. With no clickHandler the
                // reset still happens. requireView throws if the fragment's view does not exist.
                page.scrollComplete = 0
                page.clickHandler?.let {
                    val index = page.getIndex()
                    // The handler gets the page index, true, and the previous and next text and
                    // arrow views so it can update them.
                    it.invoke(index, true, page.requireView().findViewById(R.id.tv_last), page.requireView().findViewById(R.id.iv_last), page.requireView().findViewById(R.id.tv_next), page.requireView().findViewById(R.id.iv_next))
                }
            }

            20 -> {
                val fragment_history_ques = target as HistoryQuesFragment

                DataAutoTrackHelper.trackViewOnClick(view)

                // If the fragment has no context or no filterBean, the click ends here, before the
                // header styling changes.
                val label = fragment_history_ques.context ?: return
                val filter = fragment_history_ques.filterBean ?: return

                // The title colour and the up arrow are applied before the popup opens; restoring
                // them is left to the DateDismissListener attached below.
                fragment_history_ques.requireView().findViewById<TextView>(R.id.checkFilterTitle).setTextColor(fragment_history_ques.requireActivity().getColor(R.color.titleColor))
                fragment_history_ques.requireView().findViewById<ImageView>(R.id.checkFilterArrow).setImageResource(R.drawable.triangle_up)
                // The popup is built from the filter's items; subject choices go to
                // HistoryQuesSubjectSelectListener, and toggle anchors it to the type filter row.
                TwoLevelFilterPopup(label, filter.items).apply {
                    listener = HistoryQuesSubjectSelectListener(fragment_history_ques)
                    setOnDismissListener(DateDismissListener(fragment_history_ques, 3))
                }.toggle(fragment_history_ques.requireView().findViewById(R.id.ll_ques_type_filter))
            }

            21 -> {
                val basket = target as PaperBasketFragment

                DataAutoTrackHelper.trackViewOnClick(view)

                // LiveData delivers every setValue call to its observers, so a repeated true still
                // notifies the basket observers on each click.
                basket.basketViewModel.clickEvent.setValue(true)
            }

            22 -> {
                val teacherChoicePopupWindow = target as SolveMethodPopupWindow
                DataAutoTrackHelper.trackViewOnClick(view)

                // Only dismisses the popup.
                teacherChoicePopupWindow.dismiss()

            }

            else -> {
                // Any caseIndex outside 0 to 22, negatives included, lands here and expects a
                // ChapterTextbookPopupWindow.
                val textbookPopupWindow = target as ChapterTextbookPopupWindow
                DataAutoTrackHelper.trackViewOnClick(view)
                // The dismiss listener runs before the view is removed, and a null listener is
                // skipped.
                textbookPopupWindow.dismissListener?.onDismiss()
                textbookPopupWindow.removeFromParent()
            }
        }
    }
}
