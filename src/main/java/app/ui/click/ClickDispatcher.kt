package app.ui.click

import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import basket.BasketState
import app.homework.callbacks.OnlineTestDialogBinder
import bus.MessageBus
import event.KnowledgeSelectEvent
import listener.ChildClickListener
import app.callback.Router
import app.popup.SolveMethodPopupWindow
import routing.RouterHelper
import util.CollectionUtils
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kongzue.dialogx.dialogs.BottomDialog
import com.callalio.common.bean.ExtBody
import com.callalio.common.bean.GetShareParamsBean
import com.callalio.common.bean.NewQuestionBasketCenterBody
import com.callalio.common.bean.PaperBean
import com.callalio.common.bean.QuesBasketBody
import com.callalio.common.bean.QuesCollectBean
import com.callalio.common.bean.Question
import com.callalio.common.bean.SolveMethodBean
import com.callalio.common.bean.kt.ChapterBean
import com.callalio.common.bean.kt.FeedbackPhotoBean
import com.callalio.homework.fragment.OnlineTestFillBlanksFragment
import com.callalio.main.dialog.EditQuesTypeDialog
import com.callalio.paper.activity.DownloadCheckActivity
import com.callalio.paper.activity.PaperDetailActivity
import com.callalio.paper.bean.KnowledgeNode
import com.callalio.paper.fragment.HistoryQuesFragment
import com.callalio.paper.fragment.PaperBasketFragment
import com.callalio.paper.fragment.PaperDetailFragment
import com.callalio.paper.fragment.SetKpointFragment

/**
 * 列表子控件点击分发器：按 route 取出宿主，并处理对应列表里的子控件点击。
 */
class ClickDispatcher(val host: Any, val route: Int) : ChildClickListener {

    /**
     * Picks a branch from the route fixed at construction and casts host to the type that branch
     * expects, so a host that does not match its route throws ClassCastException on the first
     * click. Inside a branch, view.id is compared with fixed ids, and a click whose id matches
     * none of them does nothing. Any route outside 0 to 6 falls through to the popup branch at the
     * end.
     */
    override fun onChildClick(adapter: ItemAdapter<*, *>, view: View, pos: Int) {
        when (route) {
            0 -> {
                val dialog = host as ChapterSelectDialog
                // The item is read and cast before the id check, so every child click in this list
                // casts the item at pos, not only clicks on the matching view.
                val bean = adapter.getItem(pos) as ChapterBean
                if (view.id == 2131296499) {
                    // The dialog receives both the bean and its position and does the expand or
                    // collapse itself; this branch only routes the click to it.
                    dialog.toggleExpand(bean, pos)
                }
            }
            1 -> {
                // Route 1 keeps photoList and uploadedPhotos aligned by index, so a deletion
                // removes the same position from both lists.
                val fragment = host as OnlineTestFillBlanksFragment
                val id = view.id
                if (id == 2131296691) {
                    // The picker dialog opens only while photoList holds at most four entries. The
                    // count includes any entry sitting at the tail of the list, so the number of
                    // real photos is lower than this size.
                    if (fragment.photoList.size <= 4) {
                        BottomDialog.show(OnlineTestDialogBinder(fragment))
                    }
                } else if (id == 2131297594 && pos < fragment.photoList.size) {
                    // The flag is set before the list changes, so the fragment can tell that the
                    // photo set was edited.
                    fragment.photoChanged = true
                    fragment.photoList.removeAt(pos)
                    // uploadedPhotos can be shorter than photoList, for example while some photos
                    // are not yet uploaded. The guard skips its removal when pos has no matching
                    // uploaded entry.
                    if (pos < fragment.uploadedPhotos.size) {
                        fragment.uploadedPhotos.removeAt(pos)
                    }
                    val list = fragment.photoList
                    // If the tail entry has itemType 1, it is dropped so that only one tail entry
                    // exists after the next step. Example: with 3 entries, deleting pos 0 leaves
                    // 2. If the tail then has itemType 1, it is removed, leaving 1, and the entry
                    // appended below receives 1 as its second argument.
                    if (list[list.size - 1].itemType == 1) {
                        list.removeAt(list.size - 1)
                    }
                    val size = fragment.photoList.size
                    // 末尾补回“添加图片”占位项
                    fragment.photoList.add(FeedbackPhotoBean("PHOTO_ADD_ICON", size, true, 1, 4))
                    // A full refresh is used because every entry after pos shifts left, and the
                    // tail entry is replaced as well.
                    fragment.photoAdapter().notifyDataSetChanged()
                }
            }
            2 -> {
                val dialog = host as EditQuesTypeDialog
                if (view.id == 2131298828) {
                    // Both views are taken from the holder that is currently laid out at pos. The
                    // label is hidden and the edit field is shown in its place, so the type name
                    // is edited inline in the row.
                    val text = (adapter.recyclerView?.findViewHolderForLayoutPosition(pos) as BaseViewHolder?)
                        ?.getViewOrNull<View>(2131296863) as AppCompatEditText
                    val label = (adapter.recyclerView?.findViewHolderForLayoutPosition(pos) as BaseViewHolder?)
                        ?.getViewOrNull<View>(2131298828) as TextView
                    label.visibility = View.GONE
                    text.visibility = View.VISIBLE
                    // getOrNull leaves the field empty when pos is outside questionList. The range
                    // check below then moves the cursor only for a valid row. Example: for a name
                    // of length 3, the cursor lands at offset 3, after the last character.
                    val question = dialog.questionList.getOrNull(pos)
                    val name = question?.name
                    text.setText(name ?: "")
                    if (pos >= 0 && pos < dialog.questionList.size) {
                        text.setSelection(dialog.questionList[pos].name.length)
                    }
                    // The dialog keeps a reference to the field currently being edited.
                    dialog.editingView = text
                    // Focus is requested before the keyboard is asked for, because showSoftInput
                    // acts on the focused view. The safe cast lets a missing manager skip the
                    // keyboard without failing.
                    text.requestFocus()
                    val manager = dialog.requireActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    manager?.showSoftInput(text, InputMethodManager.SHOW_IMPLICIT)
                }
            }
            3 -> {
                val fragment = host as HistoryQuesFragment
                // currentPosition and the question at pos are set for every click in this list,
                // before the view id is checked.
                fragment.currentPosition = pos
                val question = fragment.questionList[pos]
                if (view.id == 2131299187) {
                    // Both branches send the same "show_detail" refresh; only the flag they write
                    // differs.
                    if (question.isShowDetail) {
                        question.isShowDetail = false
                        fragment.questionAdapter.refreshItem(pos, "show_detail")
                    } else {
                        question.isShowDetail = true
                        fragment.questionAdapter.refreshItem(pos, "show_detail")
                    }
                } else if (view.id == 2131296508) {
                    fragment.goLogin()
                } else if (view.id == 2131296543) {
                    Router.navigate("/common/MemberActivity")
                } else if (view.id == 2131296525) {
                    // The question is stored on the fragment before the menu opens, so the menu
                    // works on this row.
                    fragment.selectedQuestion = question
                    fragment.showQuestionMenu()
                } else if (view.id == 2131296495) {
                    // hasAudio is true only for a non-null, non-empty audio value. It is passed to
                    // the download screen together with the question id.
                    val hasAudio = question.audio != null && question.audio.length > 0
                    val context = fragment.context
                    // The context is null once the fragment is detached, and then no screen is
                    // started.
                    if (context != null) {
                        DownloadCheckActivity.start(context, "QUESTION", question.id, hasAudio)
                    }
                } else if (view.id == 2131296472) {
                    // canEditBasket receives 0 as its second argument here, while route 5 passes
                    // 1. Nothing happens when it returns false.
                    if (fragment.canEditBasket(fragment.currentSubjectId(), 0)) {
                        if (question.isAddToBasket) {
                            // The action and the row position are written to the fragment
                            // alongside the request, so both are available when the basket result
                            // arrives.
                            fragment.basketAction = "DEL_QUES"
                            fragment.basketPosition = pos
                            // A removal sends only the question id, as a one-element list.
                            val list = ArrayList<Int>()
                            list.add(question.id)
                            val body = NewQuestionBasketCenterBody(
                                fragment.currentSubjectId(), fragment.basketAction, BasketState.basketId, list
                            )
                            fragment.basketViewModel().editBasket(body)
                        } else {
                            fragment.basketAction = "ADD_QUES"
                            fragment.basketPosition = pos
                            val knowledges = question.knowledges
                            // 至少有三级知识点时才附带扩展信息
                            val ext = if (!knowledges.isNullOrEmpty() && knowledges.size > 2) {
                                ExtBody(knowledges[2].id, knowledges[2].name, question.type.choice, question.title)
                            } else {
                                null
                            }
                            val list = ArrayList<QuesBasketBody>()
                            list.add(
                                QuesBasketBody(
                                    question.id, question.from, "CHECK",
                                    typeId = question.type.id,
                                    typeName = question.type.name,
                                    childCount = question.childCount,
                                    diff = question.diff,
                                    ext = ext
                                )
                            )
                            // An addition passes its list through the named quesList parameter,
                            // whereas a removal passes the id list by position.
                            val body = NewQuestionBasketCenterBody(
                                fragment.currentSubjectId(), fragment.basketAction, BasketState.basketId,
                                quesList = list
                            )
                            fragment.basketViewModel().editBasket(body)
                        }
                    }
                } else if (view.id == 2131296487) {
                    // Collecting needs a login. When logged out, the click only starts the login
                    // flow and no collect state changes.
                    if (fragment.isLogin) {
                        fragment.collectPosition = pos
                        // isCollect decides the direction. Cancelling passes the subject and
                        // question ids as strings, while collecting wraps the same two values in a
                        // QuesCollectBean.
                        if (question.isCollect) {
                            fragment.collectViewModel()
                                .cancelCollect(fragment.currentSubjectId().toString(), question.id.toString())
                        } else {
                            val bean = QuesCollectBean(question.id, fragment.currentSubjectId())
                            fragment.collectViewModel().collect(bean)
                        }
                    } else {
                        fragment.goLogin()
                    }
                } else if (view.id == 2131298568) {
                    // Only the first paper source is considered. A missing source or an isValid
                    // value that is not true makes the comparison false, so nothing opens.
                    if (question.paperSources.firstOrNull()?.isValid == true) {
                        val source = question.paperSources.firstOrNull()
                        if (source != null) {
                            val postcard = RouterHelper.getInstance().build("/paper/PaperDetailActivity")
                            postcard.withInt("PAPER_ID", source.id.toInt()).navigation()
                        }
                    }
                } else if (view.id == 2131296546) {
                    // When logged out, the video url is kept in pendingVideo and loginAction is
                    // set to 1 before the login flow starts. Route 5 uses 9 for the same case.
                    if (fragment.isLogin) {
                        val video = question.video
                        RouterHelper.getInstance().build("/common/activity/CustomVideoActivity")
                            .withString("video_url", video).navigation()
                    } else {
                        fragment.pendingVideo = question.video
                        fragment.loginAction = 1
                        fragment.goLogin()
                    }
                } else if (view.id == 2131296535) {
                    // The question is shared as a one-element list, next to parameters made of its
                    // id, the current subject id and the type "QUES".
                    val shareHelper = ShareHelper(fragment)
                    shareHelper.share(
                        GetShareParamsBean(question.id.toString(), fragment.currentSubjectId().toString(), "QUES"),
                        CollectionUtils.arrayToList(arrayOf(question))
                    )
                }
            }
            4 -> {
                val fragment = host as PaperBasketFragment
                val id = view.id
                // Deleting a paper records its position and id on the fragment and shows loading
                // before the removal request is sent with the fragment's basketType.
                if (id == 2131297570) {
                    if (pos < fragment.paperList.size) {
                        fragment.deletePosition = pos
                        fragment.showLoading()
                        fragment.deletePaperId = fragment.paperList[pos].id
                        fragment.paperViewModel().removeFromBasket(fragment.deletePaperId, fragment.basketType)
                    }
                } else if (id == 2131296928 && pos < fragment.paperList.size) {
                    val paper = fragment.paperList[pos]
                    // The read mark is written only the first time. readPaperIds keeps repeat
                    // clicks from setting the flag again or calling markRead again, which persists
                    // the paper id through the record DAO.
                    if (!fragment.readPaperIds.contains(paper.id)) {
                        fragment.readPaperIds.add(paper.id)
                        paper.setHaveRead(true)
                        val store = fragment.readRecordStore()
                        store.recordDao.markRead(paper.id)
                    }
                    // The row is refreshed on every open, even when the paper was already read.
                    // The detail screen starts only while the fragment has an activity.
                    fragment.paperAdapter().notifyItemChanged(pos)
                    val activity = fragment.activity
                    if (activity != null) {
                        PaperDetailActivity.start(activity, paper.id, null)
                    }
                }
            }
            5 -> {
                val fragment = host as PaperDetailFragment
                // The question is read by data index pos before any id check. Only the adapter
                // notification below is shifted for a header.
                val question = fragment.questionList[pos]
                if (view.id == 2131299187) {
                    var position = pos
                    // 有头布局时适配器位置需后移一位
                    if (adapter.hasHeaderLayout()) {
                        // Example: with a header, a click on data index 0 notifies adapter
                        // position 1.
                        position++
                    }
                    if (question.isShowDetail) {
                        question.isShowDetail = false
                        adapter.notifyItemChanged(position, "PAYLOAD_SHOW_DETAIL")
                    } else {
                        question.isShowDetail = true
                        adapter.notifyItemChanged(position, "PAYLOAD_SHOW_DETAIL")
                    }
                } else if (view.id == 2131296508) {
                    fragment.goLogin()
                } else if (view.id == 2131296543) {
                    Router.navigate("/common/MemberActivity")
                } else if (view.id == 2131296525) {
                    // Unlike route 3, this route also records selectedPosition before opening the
                    // menu.
                    fragment.selectedPosition = pos
                    fragment.selectedQuestion = question
                    fragment.showQuestionMenu()
                } else if (view.id == 2131296495) {
                    // In this list, downloads need a login. The extra arguments pass 0, null and
                    // the fragment's subjectId.
                    if (fragment.isLogin) {
                        val hasAudio = question.audio != null && question.audio.length > 0
                        val context = fragment.requireContext()
                        DownloadCheckActivity.start(
                            context, "QUESTION", question.id, hasAudio, 0, null, fragment.subjectId
                        )
                    } else {
                        fragment.goLogin()
                    }
                } else if (view.id == 2131296472) {
                    // Login is checked before canEditBasket, which receives 1 here. The request
                    // bodies are the same as in route 3, except that they use subjectId.
                    if (fragment.isLogin) {
                        if (fragment.canEditBasket(fragment.subjectId, 1)) {
                            if (question.isAddToBasket) {
                                fragment.basketAction = "DEL_QUES"
                                fragment.basketPosition = pos
                                val list = ArrayList<Int>()
                                list.add(question.id)
                                val body = NewQuestionBasketCenterBody(
                                    fragment.subjectId, fragment.basketAction, BasketState.basketId, list
                                )
                                fragment.basketViewModel().editBasket(body)
                            } else {
                                fragment.basketAction = "ADD_QUES"
                                fragment.basketPosition = pos
                                val knowledges = question.knowledges
                                // 至少有三级知识点时才附带扩展信息
                                val ext = if (!knowledges.isNullOrEmpty() && knowledges.size > 2) {
                                    ExtBody(knowledges[2].id, knowledges[2].name, question.type.choice, question.title)
                                } else {
                                    null
                                }
                                val list = ArrayList<QuesBasketBody>()
                                list.add(
                                    QuesBasketBody(
                                        question.id, question.from, "CHECK",
                                        typeId = question.type.id,
                                        typeName = question.type.name,
                                        childCount = question.childCount,
                                        diff = question.diff,
                                        ext = ext
                                    )
                                )
                                val body = NewQuestionBasketCenterBody(
                                    fragment.subjectId, fragment.basketAction, BasketState.basketId,
                                    quesList = list
                                )
                                fragment.basketViewModel().editBasket(body)
                            }
                        }
                    } else {
                        fragment.goLogin()
                    }
                } else if (view.id == 2131296487) {
                    if (fragment.isLogin) {
                        fragment.collectPosition = pos
                        if (question.isCollect) {
                            fragment.collectViewModel()
                                .cancelCollect(fragment.subjectId.toString(), question.id.toString())
                        } else {
                            val bean = QuesCollectBean(question.id, fragment.subjectId)
                            fragment.collectViewModel().collect(bean)
                        }
                    } else {
                        fragment.goLogin()
                    }
                } else if (view.id == 2131296498) {
                    // When logged out, the question id is kept in feedbackQuestionId and
                    // loginAction is set to 8 before the login flow starts.
                    if (fragment.isLogin) {
                        RouterHelper.getInstance().build("/me/FeedbackActivity")
                            .withInt("subject_id", fragment.subjectId).withInt("QUESTION_ID", question.id)
                            .navigation()
                    } else {
                        fragment.feedbackQuestionId = question.id
                        fragment.loginAction = 8
                        fragment.goLogin()
                    }
                } else if (view.id == 2131298568) {
                    if (question.paperSources.firstOrNull()?.isValid == true) {
                        val postcard = RouterHelper.getInstance().build("/paper/PaperDetailActivity")
                        // first() cannot throw here, because the condition above already found a
                        // first source. The subject id is passed along with the paper id.
                        val id = question.paperSources.first().id
                        postcard.withInt("PAPER_ID", id.toInt()).withInt("subject_id", fragment.subjectId)
                            .navigation()
                    }
                } else if (view.id == 2131296546) {
                    if (fragment.isLogin) {
                        val video = question.video
                        RouterHelper.getInstance().build("/common/activity/CustomVideoActivity")
                            .withString("video_url", video).navigation()
                    } else {
                        fragment.pendingVideo = question.video
                        fragment.loginAction = 9
                        fragment.goLogin()
                    }
                } else if (view.id == 2131296535) {
                    val shareHelper = ShareHelper(fragment)
                    shareHelper.share(
                        GetShareParamsBean(question.id.toString(), fragment.subjectId.toString(), "QUES"),
                        CollectionUtils.arrayToList(arrayOf(question))
                    )
                }
            }
            6 -> {
                val fragment = host as SetKpointFragment
                // The bounds check uses nodeAdapter().data, while the node is read from the
                // adapter that was clicked.
                if (pos >= 0 && pos < fragment.nodeAdapter().data.size) {
                    val node = adapter.getItem(pos) as KnowledgeNode
                    val id = view.id
                    if (id == 2131296499) {
                        fragment.toggleExpand(node, pos)
                    } else if (id == 2131297108) {
                        // The node's selection is toggled and its row is refreshed with payload
                        // 111. Parents are then updated from the node's new state, and for a
                        // non-leaf node the selection is pushed down to its children.
                        node.selected = !node.selected
                        adapter.notifyItemChanged(pos, 111)
                        fragment.updateParentSelection(node)
                        if (!node.isLeaf) {
                            fragment.selectChildren(node)
                        }
                        // Without a target level, no event is posted. Otherwise the selected nodes
                        // are collected from every root and posted with the level minus one.
                        // Example: a target level of 3 gives index 2 in the KnowledgeSelectEvent.
                        val level = fragment.targetLevel()
                        if (level != null) {
                            var index = level.toInt()
                            val bus = MessageBus.getDefault()
                            val selected = ArrayList<KnowledgeNode>()
                            for (root in fragment.rootNodes) {
                                fragment.collectSelected(root, selected)
                            }
                            index--
                            bus.post(KnowledgeSelectEvent(selected, index))
                        }
                    }
                }
            }
            else -> {
                // This branch handles every route other than 0 to 6. The item is cast to
                // SolveMethodBean before the id check, and only the view with id 2131296499
                // toggles its expansion in the popup.
                val popup = host as SolveMethodPopupWindow
                val bean = adapter.getItem(pos) as SolveMethodBean
                if (view.id == 2131296499) {
                    popup.toggleExpand(bean, pos)
                }
            }
        }
    }
}
