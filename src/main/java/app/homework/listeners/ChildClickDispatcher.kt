/*
 * Routes clicks on child views inside list rows to actions on several different screens, all
 * through one listener class. The constructor's kind number picks which screen type the untyped
 * target is cast to. The clicked view's id then picks the action: marking answers, opening or
 * downloading records, showing a rename/delete popup or reopening a dialogue, acting on the
 * selected question of a picker row, switching login or full-screen mode, grouping students by
 * gain rate, or opening a paper. Branches read and change state held on the target. Several then
 * redraw only the touched row with a named payload. The listener keeps no state of its own between
 * clicks.
 */
package app.homework.listeners

import com.callalio.common.base.BaseApplication
import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import app.callback.LiveDataBinder
import app.callback.Router
import com.kongzue.dialogx.dialogs.BottomDialog
import com.callalio.common.bean.ExtBody
import com.callalio.common.bean.NewQuestionBasketCenterBody
import com.callalio.common.bean.PaperBean
import com.callalio.common.bean.QuesBasketBody
import com.callalio.common.bean.QuesCollectBean
import com.callalio.common.bean.Question
import com.callalio.homework.activity.OnlineTestConfirmAnswerActivity
import com.callalio.homework.bean.ConfirmAnswerBean
import com.callalio.me.activity.MyDownloadActivity
import com.callalio.paper.activity.AIDoctorActivity
import com.callalio.paper.activity.AiDoctorHistory
import com.callalio.paper.activity.PageZujuanPickerActivity
import com.callalio.paper.activity.PaperDetailActivity
import com.callalio.paper.activity.PaperPreviewActivity
import com.callalio.paper.activity.StudentAnalysisActivity
import com.callalio.paper.bean.AnalysisBean
import com.callalio.paper.bean.AnalysisStudentGainRateBean
import com.callalio.paper.bean.StudentStats
import com.callalio.paper.bean.aidoctor.DialogueHistoryItemBean
import com.callalio.paper.dialog.KnowledgeAnalysisDialog
import com.callalio.paper.dialog.KnowledgeAnalysisStudentDialog
import com.callalio.paper.fragment.QuesDetailBottomSheetFragment
import com.callalio.paper.fragment.SearchPaperFragment
import event.EventHub
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import app.login.model.ToggleState
import numbers.ChineseNumberHelper
import app.option.IdLists
import app.playback.CodeRegistry
import playback.showToast
import routing.RouterHelper
import app.paper.ui.FilterDialogBinder
import app.paper.ui.HistoryDeleteClickListener
import app.paper.ui.HistoryRenameClickListener

/**
 * Both fields are fixed at construction. The kind must match the real class of target, because
 * each branch uses an unchecked `as` cast, and a mismatch throws ClassCastException on the first
 * click. Kinds 0 to 5 are handled explicitly; every other value treats target as a
 * SearchPaperFragment.
 */
class ChildClickDispatcher(val target: Any, val kind: Int) :
    OnItemChildClickListener {
    /**
     * Kinds 2 and 3 use the clicked adapter itself.
     */
    override fun onItemChildClick(adapter: ItemAdapter<*, *>, view: View, position: Int) {


        // Each branch handles the child view ids it knows and does nothing for any other id,
        // except kind 4, which sends every unknown id to full-screen toggling.
        when (kind) {

            // Answer confirmation screen. The adapter parameter is ignored here; the activity's
            // own adapter and answerItems list are used instead.
            0 -> {
                val activity = target as OnlineTestConfirmAnswerActivity

                // A stale position from a row that has since been removed from answerItems returns
                // early, before the list is indexed. The `!!` still throws if the list is null.
                if (position >= activity.answerItems!!.size) {
                    return
                }

                when (view.id) {
                    // The wrong and correct flags are always set as a pair so that at most one of
                    // them is true for an item. Clicking the same button twice leaves the same
                    // state.
                    R.id.btn_answer_wrong -> {
                        activity.answerItems!![position].wrongSelect = true
                        activity.answerItems!![position].correctSelect = false
                        // The payload string asks the adapter for a partial rebind of just this
                        // row instead of a full redraw.
                        activity.adapter!!.notifyItemChanged(position, "answer_wrong")
                    }

                    R.id.btn_answer_correct -> {
                        activity.answerItems!![position].correctSelect = true
                        activity.answerItems!![position].wrongSelect = false
                        activity.adapter!!.notifyItemChanged(position, "answer_correct")
                    }

                    R.id.ll_regular_member -> Router.navigate("/common/MemberActivity")

                }
            }

            // Download history screen. Rows are read from the activity's records list, not from
            // the adapter parameter.
            1 -> {
                val activity = target as MyDownloadActivity

                if (position >= activity.records!!.size) {
                    return
                }

                val bean = activity.records!![position]
                // selectedIndex is written for every child click in this kind, before the view id
                // is checked, so it also changes for ids that lead to no action.
                activity.selectedIndex = position

                when (view.id) {
                    R.id.btn_download_doc -> {
                        // Records whose type is not SPECIAL, COLUMN or GOOD_LESSON are fetched
                        // again as a paper through the API. Those three types are downloaded
                        // straight from their url instead.
                        if (bean.type != "SPECIAL" && bean.type != "COLUMN" &&
                            bean.type != "GOOD_LESSON"
                        ) {

                            val viewModel = activity.recordViewModel!!
                            val subjectId = activity.subjectId.toString()
                            val recordId = bean.id.toString()
                            val repository = viewModel.repository
                            // If the repository, its api or the returned call is null, the click
                            // silently does nothing. No error is shown.
                            if (repository != null) {
                                val liveData = viewModel.recordPaperLiveData
                                val api = repository.api
                                if (api != null) {
                                    val call = api.getRecordPaper(subjectId, recordId)
                                    if (call != null) {
                                        // The request result is delivered through
                                        // recordPaperLiveData rather than returned here, so
                                        // whatever observes that LiveData on the activity receives
                                        // the paper.
                                        LiveDataBinder.bind(liveData, call)
                                    }
                                }
                            }
                        } else {
                            activity.downloadUrl = bean.url
                            activity.startDownload()
                        }

                    }

                    R.id.btn_delete, R.id.tv_delete -> activity.showConfirmDialog()

                    // Tapping the row body opens a detail screen chosen by record type. PAPER and
                    // GOOD_LESSON share the same route, and GOOD_LESSON adds the resource type
                    // 10000.
                    R.id.cl_root -> when (bean.type) {
                        "PAPER" -> {
                            RouterHelper.getInstance().build("/paper/PaperDetailActivity").withInt("PAPER_ID", bean.source.toInt())
                                .navigation()
                        }

                        "GOOD_LESSON" -> {
                            RouterHelper.getInstance().build("/paper/PaperDetailActivity").withInt("PAPER_ID", bean.source.toInt())
                                .withInt("RESOURCE_TYPE", 10000).navigation()
                        }

                        "SPECIAL" -> {
                            RouterHelper.getInstance().build("/paper/EliteDetailActivity")
                                .withString("PARENT_ID", bean.parentId.toString())
                                .withString("TREE_ID", bean.source.toString()).navigation()
                        }

                        "COLUMN" -> {
                            // The senior grade list is checked first. A subject found in both the
                            // senior and primary lists therefore gets column type "3". A subject
                            // found in none of the three lists opens nothing.
                            val histories = IdLists.gradeIdsSenior
                            val value = histories!!.contains(activity.subjectId)
                            if (value || IdLists.gradeIdsPrimary!!.contains(activity.subjectId)) {
                                RouterHelper.getInstance().build("/paper/EnglishReadDetailActivity")
                                    .withString("PAPER_IDS", bean.source.toString())
                                    .withString("english_column_type", if (value) "3" else "2").navigation()
                            } else if (IdLists.gradeIdsJunior!!.contains(activity.subjectId)) {
                                RouterHelper.getInstance().build("/paper/QuesDetailActivity")
                                    .withString("DOWNLOAD_TYPE", "COLUMN")
                                    .withString("QUESTION_ID", bean.source.toString())
                                    .withString("QUES_TITLE", activity.getResources().getString(R.string.tab_text_6))
                                    .navigation()
                            }
                        }

                        else -> {
                            // Any other type, including a null type, opens the group paper detail
                            // screen by sfId with a detail source of 1.
                            RouterHelper.getInstance().build("/paper/IxreRixPaperDetailActivity")
                                .withString("PAPER_SF_ID", bean.sfId).withInt("GROUP_DETAIL_SOURCE", 1).navigation()
                        }
                    }
                }
            }

            // AI dialogue history screen. The bounds check and row lookup both use the clicked
            // adapter's data list.
            2 -> {
                val activity = target as AiDoctorHistory

                if (position >= adapter!!.data.size) {
                    return
                }

                when (view.id) {
                    R.id.iv_more -> {
                        // Inflating with a null parent means the popup layout's root layout params
                        // are ignored. The popup's own WRAP_CONTENT size is used instead.
                        val inflate = LayoutInflater.from(activity).inflate(R.layout.rename_delete_popup, null)
                        val popupWindow = PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        popupWindow.isOutsideTouchable = true
                        popupWindow.isFocusable = true
                        // Measuring with a zero spec (UNSPECIFIED) gives the content its natural
                        // size before it is shown, so the width and height below can be used for
                        // placement.
                        popupWindow.getContentView().measure(0, 0)
                        val contentView = popupWindow.getContentView()
                        val measuredWidth = contentView.measuredWidth
                        val measuredHeight = popupWindow.getContentView().measuredHeight
                        val location = IntArray(2)
                        view.getLocationOnScreen(location)
                        // This is the vertical space left between the bottom of the clicked icon
                        // and the bottom of the display. For example, with an 800px display, an
                        // icon top at 700 and an icon height of 48, 52px are free.
                        val heightPixels =
                            activity.getResources().getDisplayMetrics().heightPixels - location[1] - view.getHeight()
                        val layoutParams = view.getLayoutParams()
                        // This is the leftward shift that puts the popup's right edge at the
                        // icon's right edge plus its end margin. For example, a 300px popup, a
                        // 48px icon and a 16px margin give 236. The popup's left edge then sits
                        // 236px left of the icon, and its right edge lands 16px past the icon.
                        val measuredWidth2 = measuredWidth - view.getMeasuredWidth() -
                            (if (layoutParams is ViewGroup.MarginLayoutParams) layoutParams.marginEnd else 0)
                        // If the popup does not fit below the icon, the y offset moves it up by
                        // the icon height plus the popup height. For example, 48 + 200 gives -248,
                        // which puts the popup's bottom edge at the icon's top.
                        if (heightPixels < measuredHeight) {
                            popupWindow.showAsDropDown(view, -measuredWidth2, -(view.getHeight() + measuredHeight))
                        } else {
                            popupWindow.showAsDropDown(view, -measuredWidth2, 0)
                        }
                        // The delete and rename handlers each receive the same popup, bean and
                        // position, so their actions apply to this row.
                        val bean = adapter.data[position] as DialogueHistoryItemBean
                        inflate.findViewById<View>(R.id.tvtag).setOnClickListener(
                            HistoryDeleteClickListener(
                                position,
                                adapter,
                                popupWindow,
                                bean,
                                activity
                            )
                        )
                        inflate.findViewById<View>(R.id.tv_rename).setOnClickListener(
                            HistoryRenameClickListener(
                                popupWindow,
                                bean,
                                activity,
                                position
                            )
                        )
                    }

                    R.id.iv_dialog -> {
                        val bean = adapter.data[position] as DialogueHistoryItemBean
                        // A history item without a sessionId cannot be reopened, so the tap is
                        // ignored.
                        if (bean.sessionId != null) {
                            val sessionId = bean.sessionId
                            val topic = bean.topic
                            val intent = Intent(activity, AIDoctorActivity::class.java)
                            // CLEAR_TOP means that if an AIDoctorActivity is already in the task,
                            // the activities above it are finished and that instance receives the
                            // intent. NEW_TASK lets the start go through the task mechanism.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            intent.putExtra("dialogue_id", sessionId)
                            intent.putExtra("dialogue_name", topic)
                            activity.startActivity(intent)
                        }
                    }

                }
            }

            // Question picker screen. Each adapter item is a list of questions, and only the
            // question marked isSelected in that list is acted on.
            3 -> {
                val activity = target as PageZujuanPickerActivity

                // reading the lateinit behavior fails fast while it is not set up yet
                activity.bottomSheetBehavior

                // Unlike the other kinds, there is no bounds check here. getItem is trusted to
                // return a list for this position.
                val items = adapter!!.getItem(position) as List<Question>
                // If no question in the row is selected, question stays null and none of the
                // buttons below do anything.
                val question: Question? = items.firstOrNull { item -> item.isSelected }

                if (question != null) {
                    // This is the selected question's place within its row. It is used only to
                    // number the analysis title.
                    val index = items.indexOf(question)

                    when (view.id) {
                        R.id.tv_answer -> {
                            question.isShowDetail = !question.isShowDetail
                            adapter.notifyItemChanged(position, "PAYLOAD_SHOW_DETAIL")
                            // The row position, not the question index, is passed to the cover
                            // overlay to blink.
                            activity.coverRectsLayout.startBlinking(position)
                        }

                        R.id.btn_view -> {
                            // With no classes, a toast is shown and the `return` inside the
                            // if-expression leaves the whole click handler, so no dialog is built.
                            val picker = if (activity.classList.isEmpty()) {
                                showToast(
                                    activity, "抱歉，您当前学段暂无班级，请联系管理员添加~"
                                )
                                return
                            } else {
                                FilterDialogBinder(activity, question)
                            }


                            // The dialog is kept on the activity so that other code there can
                            // reach or dismiss it later.
                            activity.bottomDialog = BottomDialog(picker)
                            activity.bottomDialog!!.setAllowInterceptTouch(false)
                            if (activity.bottomDialog != null) {
                                activity.bottomDialog!!.show()
                            }
                        }

                        // The collect flag is flipped and the row redrawn right away, before the
                        // collect or cancel request completes. The icon therefore reflects the
                        // local flag, not the server reply.
                        R.id.btn_collect -> if (!question.isCollect) {
                            question.isCollect = true
                            activity.collectViewModel!!.collectQuestion(
                                QuesCollectBean(
                                    question.id,
                                    activity.subjectId.toInt())
                            )
                            adapter.notifyItemChanged(
                                position,
                                "PAYLOAD_BOTTOM_ICON"
                            )
                        } else {
                            question.isCollect = false
                            // The cancel call takes the subject id and question id as strings,
                            // while collecting builds a bean with the subject id as an Int.
                            activity.collectViewModel!!.cancelCollect(activity.subjectId, question.id.toString())
                            adapter.notifyItemChanged(
                                position,
                                "PAYLOAD_BOTTOM_ICON"
                            )
                        }

                        R.id.btn_add -> {
                            // Both adding and removing are guarded by checkSingleAccount for this
                            // subject with argument 1. When it returns false, the click has no
                            // effect.
                            if (activity.checkSingleAccount(activity.subjectId.toInt(), 1)) {
                                if (question.isAddToBasket) {
                                    // fromPage is stored on the activity and then passed into the
                                    // basket body, marking this update as a deletion.
                                    activity.fromPage = "DEL_QUES"

                                    val r1 = ArrayList<Int>()
                                    r1.add(question.id)

                                    // For removal, the body carries the question id list in the
                                    // fourth argument. For addition below, that slot is null and a
                                    // list of question bodies is passed instead.
                                    val r0 = NewQuestionBasketCenterBody(
                                        activity.subjectId.toInt(),
                                        activity.fromPage,
                                        CodeRegistry.lastUpdateTime,
                                        r1
                                    )

                                    activity.basketCenterViewModel!!.updateBasket(r0)

                                    // The app-wide basket id list, the question flag, the posted
                                    // ToggleState event and the badge are all updated after the
                                    // request is sent. They do not wait for its result.
                                    BaseApplication.getInstance().basketQuesIdList.remove(question.id)
                                    question.isAddToBasket = false
                                    EventHub.getDefault().post(ToggleState(false))

                                    adapter.notifyItemChanged(
                                        position,
                                        "PAYLOAD_BOTTOM_ICON"
                                    )
                                    activity.updateBasketBadge()
                                } else {
                                    activity.fromPage = "ADD_QUES"
                                    var extBody: ExtBody? = null


                                    // Extra knowledge data is sent only when the question has at
                                    // least three knowledge entries. It always takes the third
                                    // entry, at index 2. With two or fewer entries, extBody stays
                                    // null.
                                    if (!question.knowledges
                                            .isNullOrEmpty() && question.knowledges!!.size > 2
                                    ) {
                                        extBody = ExtBody(
                                            question.knowledges!![2]!!.id,
                                            question.knowledges!![2]!!.name,
                                            question.type!!.choice,
                                            question.title
                                        )
                                    }

                                    val questions = ArrayList<QuesBasketBody>()

                                    // The question is sent with the fixed status "CHECK" and no
                                    // fourth value. Its type id and name come from question.type,
                                    // which must be non-null or `!!` throws.
                                    questions.add(
                                        QuesBasketBody(
                                            question.id,
                                            question.from,
                                            "CHECK",
                                            null,
                                            question.type!!.id,
                                            question.type!!.name,
                                            question.childCount,
                                            question.diff,
                                            extBody
                                        )
                                    )

                                    val r10 = NewQuestionBasketCenterBody(
                                        activity.subjectId.toInt(),
                                        activity.fromPage,
                                        CodeRegistry.lastUpdateTime,
                                        null,
                                        questions
                                    )

                                    activity.basketCenterViewModel!!.updateBasket(r10)

                                    BaseApplication.getInstance().basketQuesIdList.add(question.id)
                                    question.isAddToBasket = true
                                    // This posts true for an addition, where the removal branch
                                    // above posts false, so listeners can follow the basket
                                    // change.
                                    EventHub.getDefault().post(ToggleState(true))

                                    adapter.notifyItemChanged(
                                        position,
                                        "PAYLOAD_BOTTOM_ICON"
                                    )
                                    activity.updateBasketBadge()
                                }
                            }
                        }

                        R.id.btn_analysis -> {

                            // spells the 1-based index out in Chinese numerals, four digits per section
                            var number = index + 1
                            var constChar: String
                            if (number == 0) {
                                constChar = "零"
                            } else {
                                constChar = ""
                                var padZero = false
                                var sectionIndex = 0
                                var zeroWritten = true
                                // The number is processed four decimal digits at a time, from the
                                // lowest section upward. Each section's text is put in front of
                                // what was built so far, along with its section unit. For example,
                                // 12 becomes digits[1] units[1] digits[2] units[0], followed by
                                // sectionUnits[0].
                                while (number > 0) {
                                    val section = number % 10000
                                    // padZero was set by the previous, lower section when that
                                    // section was between 1 and 999. A zero digit is then put
                                    // between it and the current higher section. For example, for
                                    // 10050 the low section 50 sets padZero, and section 1 then
                                    // prefixes digits[0].
                                    if (padZero) {
                                        constChar = "${ChineseNumberHelper.digits[0]}$constChar"
                                    }
                                    val sectionText = StringBuilder()
                                    var unitIndex = 0
                                    var rest = section
                                    while (rest > 0) {
                                        val digit = rest % 10
                                        // zeroWritten starts true in each section, so trailing
                                        // zeros write nothing. A zero that follows a written digit
                                        // writes digits[0] once. For example, 105 gives digits[1]
                                        // units[2] digits[0] digits[5] units[0].
                                        if (digit == 0) {
                                            if (!zeroWritten) {
                                                sectionText.insert(0, ChineseNumberHelper.digits[0])
                                                zeroWritten = true
                                            }
                                        } else {
                                            sectionText.insert(0, ChineseNumberHelper.units[unitIndex])
                                            sectionText.insert(0, ChineseNumberHelper.digits[digit])
                                            zeroWritten = false
                                        }
                                        unitIndex++
                                        rest /= 10
                                    }
                                    var sectionString = sectionText.toString()
                                    // An all-zero section gets no section unit. Only the padding
                                    // zero from the section below may appear in its place.
                                    if (section != 0) {
                                        sectionString = "$sectionString${ChineseNumberHelper.sectionUnits[sectionIndex]}"
                                    }
                                    constChar = sectionString + constChar
                                    padZero = section < 1000 && section > 0
                                    number /= 10000
                                    sectionIndex++
                                    zeroWritten = true
                                }
                                // A two- or three-character result that contains the one-ten pair
                                // loses its first character. For example, a result spelled 一十X
                                // becomes 十X.
                                if ((constChar.length == 2 || constChar.length == 3) && constChar.contains("一十")) {
                                    constChar = constChar.substring(1, constChar.length)
                                }
                                // This catches longer results that still begin with the one-ten
                                // pair and drops the leading one. Both checks rely on the exact
                                // characters supplied by ChineseNumberHelper.
                                if (constChar.indexOf("一十") == 0) {
                                    constChar = constChar.replaceFirst("一十", "十")
                                }
                            }

                            val indexString = "结果" + constChar + "解析"
                            // The list container is hidden and the detail container shown before
                            // the fragment is placed into fl_detail.
                            activity.findViewById<View>(R.id.rl_parent).setVisibility(View.GONE)
                            activity.findViewById<View>(R.id.fl_detail).setVisibility(View.VISIBLE)
                            val fragmentTransaction = activity.supportFragmentManager.beginTransaction()
                            val subjectId = activity.subjectId.toInt()
                            val minstance = QuesDetailBottomSheetFragment()
                            val bundle = Bundle()
                            // The fragment receives the question, subject id, row position and
                            // built title through its arguments bundle.
                            bundle.putSerializable("QUESTION_BEAN", question)
                            bundle.putInt("subject_id", subjectId)
                            bundle.putInt("position", position)
                            bundle.putString("source", indexString)
                            minstance.arguments = bundle
                            fragmentTransaction.replace(R.id.fl_detail, minstance)
                            // commit schedules the replace to run asynchronously on the main
                            // thread. The fragment is not attached yet when this line returns.
                            fragmentTransaction.commit()
                        }
                    }
                }
            }

            // Paper preview screen. Only the login and member ids are handled specifically; any
            // other child view id toggles full-screen mode.
            4 -> {
                val activity = target as PaperPreviewActivity

                if (view.id == R.id.btn_login) {
                    activity.startVerifyLogin()
                } else if (view.id == R.id.ll_regular_member) {
                    Router.navigate("/common/MemberActivity")
                } else {
                    activity.toggleFullScreen()
                }
            }

            5 -> {
                // Student analysis screen. The explain button only opens the knowledge explanation
                // dialog.
                val activity = target as StudentAnalysisActivity

                if (view.id == R.id.knowledge_explain) {
                    KnowledgeAnalysisDialog().show(activity.supportFragmentManager.beginTransaction(), null)
                } else {
                    if (view.id == R.id.checkbox_btn) {
                        // All five lists are cleared on every checkbox click, so the dialog shows
                        // only the students of the clicked knowledge row.
                        activity.subjectItems!!.clear()
                        activity.wrongItems!!.clear()
                        activity.filterItems!!.clear()
                        activity.itemsBuffer!!.clear()
                        activity.extraItems!!.clear()
                        val analysisBean = activity.analysisItems!![position]
                        val knowledge = analysisBean.knowledge

                        // If the knowledge or its student list is null, the four groups stay
                        // empty. The dialog is still shown with empty groups.
                        val list = knowledge?.students

                        if (list != null) {
                            list.forEach { gain ->
                                run {
                                    // Students are grouped by gain rate into [0,60), [60,70),
                                    // [70,85) and everything else. Everything else includes rates
                                    // of 85 or more and negative rates. For example, 72.5 goes to
                                    // itemsBuffer.
                                    if (gain.gainRate.toFloat() >= 0 &&
                                        gain.gainRate.toFloat() < 60
                                    ) {
                                        activity.wrongItems!!.add(gain)
                                    } else if (gain.gainRate.toFloat() >= 60 &&
                                        gain.gainRate.toFloat() < 70
                                    ) {
                                        activity.filterItems!!.add(gain)
                                    } else if (gain.gainRate.toFloat() >= 70 &&
                                        gain.gainRate.toFloat() < 85
                                    ) {
                                        activity.itemsBuffer!!.add(gain)
                                    } else {
                                        activity.extraItems!!.add(gain)
                                    }
                                }
                            }
                        }
                        // Each group is wrapped with a level from 1 to 4, rising with gain rate.
                        // They are added to subjectItems from lowest to highest.
                        val extItems = AnalysisStudentGainRateBean(activity.extraItems as List<StudentStats>, 4)
                        val itemsBuffere = AnalysisStudentGainRateBean(activity.itemsBuffer as List<StudentStats>, 3)
                        val filterItems = AnalysisStudentGainRateBean(activity.filterItems as List<StudentStats>, 2)
                        val wrongItems = AnalysisStudentGainRateBean(activity.wrongItems as List<StudentStats>, 1)
                        activity.subjectItems!!.add(wrongItems)
                        activity.subjectItems!!.add(filterItems)
                        activity.subjectItems!!.add(itemsBuffere)
                        activity.subjectItems!!.add(extItems)

                        val dialog = KnowledgeAnalysisStudentDialog(activity.subjectItems as List<AnalysisStudentGainRateBean>)
                        dialog.show(activity.supportFragmentManager.beginTransaction(), null)
                    }
                    // This return ends the click for every non-explain id in kind 5, whether or
                    // not it was the checkbox.
                    return
                }
            }

            else -> {

                // Paper search results. Only the title opens a paper, looked up by position in the
                // fragment's own paperList, with no bounds check.
                val fragment = target as SearchPaperFragment

                if (view.id == R.id.tv_paper_title) {
                    PaperDetailActivity.Companion.start(
                        fragment.requireContext(),
                        fragment.paperList!![position].id,
                        null
                    )
                }
            }
        }
    }
}
