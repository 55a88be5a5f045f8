/*
 * Routes child-view clicks from BaseQuickAdapter lists to one of nine screen-specific handlers,
 * chosen by the integer mode given at construction and run against the target cast to that
 * screen's type. Each handler reads the clicked row's data by position, compares the clicked
 * view's id against fixed resource ids and performs one action: toggling an answer, calling a view
 * model, opening a route or activity, or showing a dialog. The handlers share state only through
 * the target, writing fields such as selected index, pending event type or basket action onto it
 * before calling its methods. The handler itself keeps nothing but target and mode.
 */
package app.ui.click

import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import android.content.Intent
import android.view.View
import answer.AnswerDetailCallback
import api.ApiClient
import app.api.QuestionApi
import app.callback.Router
import app.util8.DensityUtil
import app.playback.CodeRegistry
import app.popup.KnowledgePopup
import app.popup.TextbookChapterPopupWindow
import app.ui.listener2.GradeSelectDialog
import app.ui.listener.DefaultUnitAction
import app.ui.listener.ImagePickAction
import app.ui.listener.StoragePermissionAction
import classlist.action.DeleteClassLambda
import classlist.action.NoOpCallback
import classlist.action.UpdateClassLambda
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.dialogs.MessageDialog
import com.tencent.bugly.crashreport.CrashReport
import com.callalio.common.bean.ExtBody
import com.callalio.common.bean.GetShareParamsBean
import com.callalio.common.bean.NewQuestionBasketCenterBody
import com.callalio.common.bean.PaperCollectBean
import com.callalio.common.bean.QuesBasketBody
import com.callalio.common.bean.QuesCollectBean
import com.callalio.common.bean.Question
import com.callalio.common.bean.kt.FeedbackPhotoBean
import com.callalio.common.dialog.ChangeQuesDialog
import com.callalio.common.dialog.onChange
import com.callalio.me.activity.FeedbackActivity
import com.callalio.me.activity.MyClassActivity
import com.callalio.me.fragment.ClassListFragment
import com.callalio.paper.activity.DownloadCheckActivity
import com.callalio.paper.activity.EliteDetailActivity
import com.callalio.paper.activity.GoodLessonActivity
import com.callalio.paper.activity.PaperDetailActivity
import com.callalio.paper.activity.QuesDetailActivity
import com.callalio.paper.bean.ChapterNode
import com.callalio.paper.bean.KnowledgeNode
import com.callalio.paper.bean.ProductItemBean
import com.callalio.paper.fragment.QuesDetailBottomSheetFragment
import com.callalio.paper.fragment.SearchQuesFragment
import itemlistener.ChildClickListener
import permission.PermissionChecker
import router.RouterHelper
import toast.ToastUtil

/**
 * Holds the screen object and a mode code; the pair must agree, because each mode casts target
 * with an unchecked `as`, so a mismatched target throws ClassCastException on the first click.
 */
class ItemChildClickHandler(
    val target: Any,
    val mode: Int
) : ChildClickListener {

    /**
     * Modes 0 to 7 each name one screen; any other value, including negatives, falls to the
     * KnowledgePopup branch.
     */
    override fun onItemChildClick(adapter: ItemAdapter<*, *>, view: View, position: Int) {
        when (mode) {
            0 -> changeQuesDialogChildClickHandler((target as ChangeQuesDialog), adapter, view, position)
            1 -> feedbackChildClickHandler((target as FeedbackActivity), adapter, view, position)
            2 -> classListChildClickHandler((target as ClassListFragment), adapter, view, position)
            3 -> eliteDetailChildClickHandler((target as EliteDetailActivity), adapter, view, position)
            4 -> goodLessonChildClickHandler((target as GoodLessonActivity), adapter, view, position)
            5 -> quesDetailBottomSheetFragmentChildClickHandler((target as QuesDetailBottomSheetFragment), adapter, view, position)
            6 -> searchQuesFragmentChildClickHandler((target as SearchQuesFragment), adapter, view, position)
            7 -> textbookChapterPopupWindowChildClickHandler((target as TextbookChapterPopupWindow), adapter, view, position)
            else -> defaultKnowledgePopupChildClickHandler((target as KnowledgePopup), adapter, view, position)
        }
    }

    /**
     * Handles rows of the question-replacement dialog. The row index is used unchanged for both
     * the list lookup and the adapter refresh, with no header adjustment.
     */
    private fun changeQuesDialogChildClickHandler(obj: ChangeQuesDialog, adapter: ItemAdapter<*, *>, view: View, position: Int) {
        // Direct indexing, so a position outside questionList throws IndexOutOfBoundsException
        // before any id is checked.
        val question = obj.questionList[position]
        val buttonId = view.id

        // toggle the answer detail
        if (buttonId == 2131299187) {
            // Collapsing needs no data, so it only clears the flag and redraws the row.
            if (question.isShowDetail) {
                question.isShowDetail = false
                adapter.notifyItemChanged(position)
                return
            }
            // A null or empty answer image means the answer has not been loaded yet. The request
            // is sent and the handler returns without setting isShowDetail; showing the answer is
            // left to ChangeQuesCallback, which receives the dialog, the question and the
            // position.
            if (question.answerImg == null || question.answerImg!!.isEmpty()) {
                // Requested width is the screen width less 60, for example 1080 becomes 1020.
                val screenWidth = DensityUtil.getScreenWidth(obj.requireActivity()) - 60
                ApiClient.instance.create(QuestionApi::class.java).getQuesDetail(obj.index, question.id, screenWidth).enqueue(
                    ChangeQuesCallback(obj, question, position)
                )
                return
            }
            // The answer is already present, so the row expands at once without a request.
            question.isShowDetail = true
            adapter.notifyItemChanged(position)
            return
        }

        // replace the question
        if (buttonId == 2131298613) {
            // The dialog is dismissed before the chosen question is handed to onChangeQuesClick.
            // The null-safe call skips dismissal when no dialog exists.
            obj.dialog?.dismiss()
            obj.onChangeQuesClick.onChange(question)
            return
        }

        // upgrade membership
        if (buttonId == 2131296543) {
            Router.navigate("/common/MemberActivity")
            return
        }

        // open the source paper
        if (buttonId == 2131298568) {
            // Only the first paper source is considered; when it is missing or not valid, nothing
            // happens. Integer.parseInt throws NumberFormatException if the source id is not a
            // decimal integer.
            val firstOrNull = question.paperSources.firstOrNull()
            if (firstOrNull != null && firstOrNull.isValid) {
                val paperSourceBean2 = question.paperSources.firstOrNull()
                if (paperSourceBean2 != null) {
                    RouterHelper.getInstance().build("/paper/PaperDetailActivity").withInt("PAPER_ID", Integer.parseInt(paperSourceBean2.id)).navigation()
                    return
                }
                return
            }

        }
    }

    /**
     * Handles the photo grid of the feedback screen, whose photoItems list ends with an add tile
     * and whose photoUrls list holds one URL per real photo.
     */
    private fun feedbackChildClickHandler(obj: FeedbackActivity, adapter: ItemAdapter<*, *>, view: View, position: Int) {
        val buttonId = view.id

        // add a photo, asking for storage permission first
        if (buttonId == 2131296691) {
            // The picker action is built before the permission check so the same instance can
            // either run directly or be passed to StoragePermissionAction and run after the user
            // agrees.
            val addImgKit = ImagePickAction(obj)
            // Any nonzero result from the check is treated as not granted and shows the consent
            // dialog instead of opening the picker.
            if (PermissionChecker.check(obj, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                try {
                    val build: MessageDialog? =
                        MessageDialog.build(
                            MessageDialogKit.DefaultMessageDialogResKit(
                                "组卷需要使用您的存储权限",
                                "您可以将相册中的图片上传",
                                "不同意",
                                DefaultUnitAction,
                                "同意",
                                StoragePermissionAction(obj, addImgKit),
                                true
                            )
                        )
                    build?.show(obj)
                } catch (e: Exception) {
                    // A failure while building or showing the dialog is reported to Bugly instead
                    // of crashing the screen; the picker is not opened in that case.
                    CrashReport.postCatchedException(e)
                }
                return
            }
            addImgKit.invoke()
            return
        }

        // remove a photo
        if (buttonId == 2131297594) {
            // photoItems and photoUrls are kept index-aligned, so the same position is removed
            // from both.
            obj.photoItems.removeAt(position)
            obj.photoUrls.removeAt(position)
            val mutableList = obj.photoItems
            // The trailing add tile is removed and rebuilt so its count matches the new photoUrls
            // size. With three photos the list is [p0,p1,p2,add]; deleting position 1 leaves
            // [p0,p2,add] and two URLs, then [p0,p2], then [p0,p2,add(2)].
            obj.photoItems.removeAt(mutableList.size - 1)  //移除最后一个
            obj.photoItems.add(FeedbackPhotoBean("PHOTO_ADD_ICON", obj.photoUrls.size, true, 1))
            // A full refresh is used because two removals and an insert shift several positions.
            obj.photoAdapter.notifyDataSetChanged()
            return
        }

    }

    /**
     * Handles the class list. The class is looked up by raw position before the view id is
     * examined.
     */
    private fun classListChildClickHandler(obj: ClassListFragment, adapter: ItemAdapter<*, *>, view: View, position: Int) {
        val classBean = obj.classList[position]
        val buttonId = view.id

        // editing is not allowed here
        if (buttonId == 2131297173) {
            ToastUtil.showToast("如需修改学校班级学生信息，请联系学校管理员哦~")
            return
        }

        // change grade and class name
        if (buttonId == 2131298656) {
            // The grade list comes from the host activity, which must be a MyClassActivity; any
            // other host throws ClassCastException here.
            val activity = (obj.requireActivity() as MyClassActivity).gradeList
            val eduId = obj.eduId
            // A class with a null grade id or name passes an empty string to the dialog.
            val gradeId = classBean.gradeId ?: ""
            val className = classBean.className ?: ""
            val updateAction = UpdateClassLambda(obj, classBean)
            val dialog = GradeSelectDialog(activity, eduId, gradeId, className, 1, updateAction)
            BottomDialog.show(dialog)
            return
        }

        // dissolve the class after confirmation
        if (buttonId == 2131298637) {
            // Deletion only runs from the confirm button through DeleteClassLambda; cancelling
            // does nothing.
            val deleteAction = DeleteClassLambda(obj, classBean)
            val cancelAction = NoOpCallback
            val activity = obj.requireActivity()
            try {
                val build: MessageDialog? =
                    MessageDialog.build(
                        MessageDialogKit.DefaultMessageDialogResKit(
                            "确认解散该班级吗？",
                            "解散后，该班级将从班级列表删除",
                            "取消",
                            cancelAction,
                            "确定",
                            deleteAction,
                            false
                        )
                    )
                if (activity == null) {
                    build?.show()
                } else {
                    build?.show(activity)
                }
            } catch (e: Exception) {
                CrashReport.postCatchedException(e)
            }
        }
    }

    /**
     * Handles the question list of the elite-paper screen. Most actions that need an account send
     * a user who is not logged in to the login page instead.
     */
    private fun eliteDetailChildClickHandler(obj: EliteDetailActivity, adapter: ItemAdapter<*, *>, view: View, position: Int) {
        val question = obj.questionList[position]
        val buttonId = view.id

        // toggle the answer detail
        if (buttonId == 2131299187) {
            // Questions that are not operable ignore the answer toggle entirely.
            if (question.isOperable) {
                // BaseQuickAdapter counts a header as an adapter row, so the data index is shifted
                // by one for the refresh. For example, data row 3 becomes adapter row 4 when a
                // header exists.
                val adapterPosition = if (adapter.hasHeaderLayout()) position + 1 else position
                if (question.isShowDetail) {
                    question.isShowDetail = false
                    // The payload string lets the adapter rebind only the detail part of the row
                    // instead of the whole item.
                    adapter.notifyItemChanged(adapterPosition, "PAYLOAD_SHOW_DETAIL")
                    return
                }
                if (question.answerImg == null || question.answerImg!!.isEmpty()) {
                    val screenWidth = DensityUtil.getScreenWidth(obj) - 60
                    // AnswerDetailCallback receives the unshifted data position, not
                    // adapterPosition.
                    ApiClient.instance.create(QuestionApi::class.java).getQuesDetail(obj.subjectId, question.id, screenWidth).enqueue(
                        AnswerDetailCallback(question, position, obj)
                    )
                    return
                }
                question.isShowDetail = true
                adapter.notifyItemChanged(adapterPosition, "PAYLOAD_SHOW_DETAIL")
            }
            return
        }

        if (buttonId == 2131296508) {
            obj.toLoginPage()
            return
        }

        // upgrade membership
        if (buttonId == 2131296543) {
            Router.navigate("/common/MemberActivity")
            return
        }

        if (buttonId == 2131296525) {
            // The index and question are stored on the activity before updateCurrentQuestion is
            // called.
            obj.currentIndex = position
            obj.currentQuestion = question
            obj.updateCurrentQuestion()
            return
        }

        // download
        if (buttonId == 2131296495) {
            if (obj.isLoggedIn) {
                // The audio flag is true only when audio is non-null and non-empty.
                DownloadCheckActivity.start(obj, "QUESTION", question.id, question.audio?.isNotEmpty() ?: false)
            } else {
                obj.toLoginPage()
            }
            return
        }

        // add to or remove from the basket
        if (buttonId == 2131296472) {
            if (obj.isLoggedIn) {
                val subjectId = obj.subjectId
                // Logged-in users who fail checkSingleAccount get no action here.
                if (obj.checkSingleAccount(subjectId)) {
                    if (question.isAddToBasket) {
                        // The action type and selected index are recorded on the activity before
                        // the basket request is sent.
                        obj.actionType = "DEL_QUES"
                        obj.selectedIndex = position
                        // A removal body carries only a one-element id list, while an add body
                        // passes null for that list and a QuesBasketBody list instead. Both
                        // include CodeRegistry.lastUpdateTime.
                        obj.getBasketViewModel().addQuestionsToBasket(
                            NewQuestionBasketCenterBody(
                                obj.subjectId, obj.actionType, CodeRegistry.lastUpdateTime,
                                arrayListOf<Int>().apply { add(question.id) }
                            )
                        )
                        return
                    } else {
                        obj.actionType = "ADD_QUES"
                        obj.selectedIndex = position
                        obj.getBasketViewModel().addQuestionsToBasket(
                            NewQuestionBasketCenterBody(
                                obj.subjectId, obj.actionType, CodeRegistry.lastUpdateTime, null,
                                arrayListOf<QuesBasketBody>().apply {
                                    add(QuesBasketBody(
                                        question.id,
                                        question.from,
                                        "CHECK",
                                        null,
                                        question.type.id,
                                        question.type.name,
                                        question.childCount,
                                        question.diff,
                                        question.knowledges?.let { knowledgeBeans ->
                                            if (knowledgeBeans.isNotEmpty() && knowledgeBeans.size > 2) {
                                                ExtBody(
                                                    knowledgeBeans[2].id, knowledgeBeans[2].name,
                                                    question.type.choice, question.title
                                                )
                                            } else {
                                                null
                                            }
                                        }
                                    ))
                                }
                            )
                        )
                        return
                    }
                } else {
                    return
                }
            } else {
                obj.toLoginPage()
                return
            }
        }

        // collect or cancel collecting
        if (buttonId == 2131296487) {
            // collectIndex is recorded even when the user is then sent to log in.
            obj.collectIndex = position
            if (obj.isLoggedIn) {
                if (question.isCollect) {
                    obj.detailViewModel.cancelCollect(obj.subjectId.toString(), question.id.toString())
                } else {
                    obj.detailViewModel.collect(QuesCollectBean(question.id, obj.subjectId))
                }
            } else {
                obj.toLoginPage()
            }
            return
        }

        // feedback
        if (buttonId == 2131296498) {
            if (obj.isLoggedIn) {
                RouterHelper.getInstance().build("/me/FeedbackActivity").withInt("subject_id", obj.subjectId).withInt("QUESTION_ID", question.id).navigation()
                return
            } else {
                // The question id and page type 8 are stored before the login redirect.
                obj.questionId = question.id
                obj.pageType = 8
                obj.toLoginPage()
                return
            }
        }

        // open the source paper
        if (buttonId == 2131298568) {
            val firstOrNull = question.paperSources.firstOrNull()
            if (firstOrNull != null && firstOrNull.isValid) {
                val postcard = RouterHelper.getInstance().build("/paper/PaperDetailActivity")
                // first() cannot fail here because firstOrNull already returned a non-null item.
                val first = question.paperSources.first()
                postcard.withInt("PAPER_ID", Integer.parseInt(first.id)).navigation()
                return
            }
            return
        }

        // play the video
        if (buttonId == 2131296546) {
            if (obj.isLoggedIn) {
                RouterHelper.getInstance().build("/common/activity/CustomVideoActivity")
                    .withString("video_url", question.video).navigation()
            } else {
                // The video URL and page type 9 are stored before the login redirect.
                obj.videoUrl = question.video
                obj.pageType = 9
                obj.toLoginPage()
            }
            return
        }

        // share
        if (buttonId == 2131296535) {
            // A new ShareHelper is created per click and given a one-question list together with
            // string forms of the question and subject ids.
            ShareHelper(obj).let { shareHelper ->
                val quesId = question.id.toString()
                val subjectId = obj.subjectId.toString()
                shareHelper.setData(GetShareParamsBean(quesId, subjectId, "QUES"),
                    arrayListOf<Question>().apply { add(question) }
                )
            }
        }
    }

    /**
     * Handles the product list of the good-lesson screen, reading items from the adapter rather
     * than from the activity.
     */
    private fun goodLessonChildClickHandler(obj: GoodLessonActivity, adapter: ItemAdapter<*, *>, view: View, position: Int) {
        // Positions at or past the adapter's data size are ignored, which guards the getItem call
        // below.
        if (position >= adapter.data.size) return

        val paperBean = adapter.getItem(position) as ProductItemBean
        val buttonId = view.id
        // The fixed value 10000 is sent to PaperDetailActivity as RESOURCE_TYPE.
        val shareId = Integer.valueOf(10000)

        // open the paper detail
        if (buttonId == 2131297141 || buttonId == 2131298813) {
            val intent = Intent(obj, PaperDetailActivity::class.java)
            intent.putExtra("PAPER_ID", paperBean.id)
            if (shareId != null) {
                intent.putExtra("RESOURCE_TYPE", shareId)
            }
            obj.startActivity(intent)
            return
        }

        // collect or cancel collecting
        if (buttonId == 2131297349) {
            if (obj.isLoggedIn) {
                // The clicked position is stored before the view model call.
                obj.clickedPosition = position
                if (paperBean.collect) {
                    // For an already-collected paper, checkPaper is called with the subject and
                    // paper ids as strings. Otherwise a PaperCollectBean tagged GOOD_LESSON is
                    // sent.
                    obj.viewModel.checkPaper(obj.subjectId.toString(), paperBean.id.toString())
                    return
                } else {
                    obj.viewModel.collect(PaperCollectBean(paperBean.id.toString(), obj.subjectId, null, null, null, "GOOD_LESSON"))
                    return
                }
            } else {
                obj.startVerifyLogin()
                return
            }
        }

    }

    /**
     * Handles the similar-question list of the detail bottom sheet. Unlike the elite screen, no
     * login checks are made here.
     */
    private fun quesDetailBottomSheetFragmentChildClickHandler(obj: QuesDetailBottomSheetFragment, adapter: ItemAdapter<*, *>, view: View, position: Int) {
        val question = obj.similarQuesList[position]
        val buttonId = view.id

        // toggle the answer detail
        if (buttonId == 2131299187) {
            if (question.isOperable) {
                val normalizedPosition = if (adapter.hasHeaderLayout()) position + 1 else position
                if (question.isShowDetail) {
                    question.isShowDetail = false
                    adapter.notifyItemChanged(normalizedPosition, "PAYLOAD_SHOW_DETAIL")
                    return
                }
                // There is no answer fetch here; the detail is expanded whether or not an answer
                // image is present.
                question.isShowDetail = true
                adapter.notifyItemChanged(normalizedPosition, "PAYLOAD_SHOW_DETAIL")
            }
            return
        }

        // upgrade membership
        if (buttonId == 2131296543) {
            Router.navigate("/common/MemberActivity")
            return
        }

        if (buttonId == 2131296525) {
            QuesDetailActivity.start(obj.requireActivity(), question.id.toString(), obj.subjectId)
            return
        }

        // download
        if (buttonId == 2131296495) {
            DownloadCheckActivity.start(obj.requireActivity(), "QUESTION", question.id, question.audio?.isNotEmpty() ?: false, null, obj.subjectId)
            return
        }

        // add to or remove from the basket
        if (buttonId == 2131296472) {
            // A failing checkAccountRole returns without action. Basket changes go through the
            // fragment's own removeFromBasket and addToBasket methods with the raw position.
            if (obj.checkAccountRole(obj.subjectId, 1)) {
                if (question.isAddToBasket) {
                    obj.removeFromBasket(question, position)
                    return
                } else {
                    obj.addToBasket(question, position)
                    return
                }
            } else {
                return
            }
        }

        // collect or cancel collecting
        if (buttonId == 2131296487) {
            // The collected flag is flipped locally before the view model call, and the row's
            // bottom icons are redrawn immediately with a header-shifted position.
            if (question.isCollect) {
                question.isCollect = false
                obj.quesListViewModel.cancelCollect(obj.subjectId.toString(), question.id.toString())
            } else {
                question.isCollect = true
                obj.quesListViewModel.collect(QuesCollectBean(question.id, obj.subjectId))
            }
            obj.adapter.notifyItemChanged(if (adapter.hasHeaderLayout()) position + 1 else position, "PAYLOAD_BOTTOM_ICON")
            return
        }

        // feedback
        if (buttonId == 2131296498) {
            // The feedback route receives the fragment's questionId, not the clicked question's
            // id.
            RouterHelper.getInstance().build("/me/FeedbackActivity").withInt("subject_id", obj.subjectId).withInt("QUESTION_ID", obj.questionId).navigation()
            return
        }

        // open the source paper
        if (buttonId == 2131298568) {
            // Null or empty paper sources return early; the first source must also be non-null and
            // valid before navigation.
            if (question.paperSources == null || question.paperSources!!.isEmpty()) return
            val firstOrNull =
                if (question.paperSources != null) question.paperSources!!.first()
            else null
            if (question.paperSources == null || firstOrNull == null || !firstOrNull.isValid) return

            RouterHelper.getInstance().build("/paper/PaperDetailActivity").withInt("PAPER_ID", Integer.parseInt(question.paperSources!!.first().id))
                .withInt("subject_id", obj.subjectId).navigation()
            return
        }

        // play the video
        if (buttonId == 2131296546) {
            RouterHelper.getInstance().build("/common/activity/CustomVideoActivity").withString("video_url", question.video).navigation()
            return
        }

        // share
        if (buttonId == 2131296535) {
            ShareHelper(obj).let { shareHelper ->
                val quesId = question.id.toString()
                val subjectId = obj.subjectId.toString()
                shareHelper.setData(GetShareParamsBean(quesId, subjectId, "QUES"), arrayListOf<Question>().apply { add(question) })
            }
        }
    }

    /**
     * Handles search results. Actions that need login set pendingEventType on the fragment and
     * call showLoading instead of navigating.
     */
    private fun searchQuesFragmentChildClickHandler(obj: SearchQuesFragment, adapter: ItemAdapter<*, *>, view: View, position: Int) {
        // questionPosition is recorded on every click, before any view id is checked.
        obj.questionPosition = position
        val question = obj.questionList[position]
        val buttonId = view.id

        // toggle the answer detail
        if (buttonId == 2131299187) {
            val normalizedPosition = if (adapter.hasHeaderLayout()) position + 1 else position
            if (question.isShowDetail) {
                question.isShowDetail = false
                // This screen uses its own payload string for the partial rebind.
                adapter.notifyItemChanged(normalizedPosition, "show_detail")
                return
            }
            question.isShowDetail = true
            adapter.notifyItemChanged(normalizedPosition, "show_detail")
            return
        }

        if (buttonId == 2131296508) {
            // Each deferred action stores its own code before showLoading: 2 for this view, 3 for
            // download, 4 for basket, 5 for collect and 6 for video.
            obj.pendingEventType = 2
            obj.showLoading()
            return
        }

        // upgrade membership
        if (buttonId == 2131296543) {
            Router.navigate("/common/MemberActivity")
            return
        }

        if (buttonId == 2131296525) {
            obj.currentQuestion = question
            obj.showQuesDetail()
            return
        }

        // download
        if (buttonId == 2131296495) {
            if (obj.isLoggedIn) {
                DownloadCheckActivity.start(obj.requireContext(), "QUESTION", question.id, question.audio?.isNotEmpty() ?: false)
            } else {
                obj.pendingEventType = 3
                obj.showLoading()
            }
            return
        }

        // add to or remove from the basket
        if (buttonId == 2131296472) {
            // The basket code is stored before the login check, so it is also set for logged-in
            // users.
            obj.pendingEventType = 4
            if (obj.isLoggedIn) {
                // The role check here passes -1; a failing check returns without action.
                if (obj.checkAccountRole(obj.subjectId, -1)) {
                    if (question.isAddToBasket) {
                        obj.basketAction = "DEL_QUES"
                        obj.listViewModel.addToBasket(
                            NewQuestionBasketCenterBody(
                                obj.subjectId, obj.basketAction, CodeRegistry.lastUpdateTime,
                                arrayListOf<Int>().apply { add(question.id) }
                            )
                        )
                        return
                    } else {
                        obj.basketAction = "ADD_QUES"
                        obj.listViewModel.addToBasket(
                            NewQuestionBasketCenterBody(
                                obj.subjectId, obj.basketAction, CodeRegistry.lastUpdateTime, null,
                                arrayListOf<QuesBasketBody>().apply {
                                    add(QuesBasketBody(question.id, question.from, "CHECK",
                                        null, question.type.id, question.type.name, question.childCount, question.diff,
                                        question.knowledges?.let { knowledgeBeans ->
                                            if (knowledgeBeans.isNotEmpty() && knowledgeBeans.size > 2) {
                                                ExtBody(knowledgeBeans[2].id, knowledgeBeans[2].name, question.type.choice, question.title)
                                            } else {
                                                null
                                            }
                                        }
                                    ))
                                }
                            )
                        )
                        return
                    }
                } else {
                    return
                }
            } else {
                // For users who are not logged in, only showLoading runs; the code 4 was already
                // stored.
                obj.showLoading()
                return
            }
        }

        // collect or cancel collecting
        if (buttonId == 2131296487) {
            if (obj.isLoggedIn) {
                if (question.isCollect) {
                    obj.basketViewModel.cancelCollect(obj.subjectId.toString(), question.id.toString())
                    return
                } else {
                    obj.basketViewModel.collect(QuesCollectBean(question.id, obj.subjectId))
                    return
                }
            } else {
                obj.pendingEventType = 5
                obj.showLoading()
                return
            }
        }

        // open the source paper
        if (buttonId == 2131298568) {
            // Only a valid first source opens the paper; parseInt throws on a non-numeric id.
            val firstOrNull = question.paperSources.firstOrNull()
            if (firstOrNull != null && firstOrNull.isValid) {
                val paperSourceBean2 = question.paperSources.firstOrNull()
                if (paperSourceBean2 != null) {
                    RouterHelper.getInstance().build("/paper/PaperDetailActivity").withInt("PAPER_ID", Integer.parseInt(paperSourceBean2.id)).navigation()
                    return
                }
                return
            }

        }

        // play the video
        if (buttonId == 2131296546) {
            if (obj.isLoggedIn) {
                RouterHelper.getInstance().build("/common/activity/CustomVideoActivity")
                    .withString("video_url", question.video).navigation()
            } else {
                // The video URL is kept on the fragment together with code 6 before showLoading.
                obj.videoUrl = question.video
                obj.pendingEventType = 6
                obj.showLoading()
                return
            }
        }

        // share
        if (buttonId == 2131296535) {
            ShareHelper(obj).let { shareHelper ->
                val quesId = question.id.toString()
                val subjectId = obj.subjectId.toString()
                shareHelper.setData(GetShareParamsBean(quesId, subjectId, "QUES"),
                    arrayListOf<Question>().apply { add(question) })
            }
        }

    }

    private fun textbookChapterPopupWindowChildClickHandler(obj: TextbookChapterPopupWindow, adapter: ItemAdapter<*, *>, view: View, position: Int) {
        // The row is cast to ChapterNode; a different item type throws ClassCastException.
        val chapterNode = adapter.getItem(position) as ChapterNode
        if (view.id == 2131296499) {
            obj.updateSiblings(chapterNode, position)
            return
        }

    }

    private fun defaultKnowledgePopupChildClickHandler(obj: KnowledgePopup, adapter: ItemAdapter<*, *>, view: View, position: Int) {
        // The item is cast to KnowledgeNode before the view id is checked, so even clicks on other
        // views need a matching item type.
        val knowledgeNode = adapter.getItem(position) as KnowledgeNode

        if (view.id == 2131296499) {
            obj.expandOrLoad(knowledgeNode, position)
        }
    }



}
