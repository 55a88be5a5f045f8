package app.ui.click

import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import app.playback.CodeRegistry
import app.homework.callbacks.OnlineTestDialogBinder
import org.greenrobot.eventbus.EventBus
import app.bean.KnowledgeNodeIndex
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import app.callback.Router
import app.popup.SolveMethodPopupWindow
import com.alibaba.android.arouter.launcher.ARouter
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
class ClickDispatcher(val host: Any, val route: Int) : OnItemChildClickListener {

    /**
     * The route picks the host type, so each branch casts host to the type that route is used
     * with; a mismatched pair fails the cast with a ClassCastException on the first click.
     */
    override fun onItemChildClick(adapter: ItemAdapter<*, *>, view: View, pos: Int) {
        when (route) {
            0 -> {
                val dialog = host as ChapterSelectDialog
                val bean = adapter.getItem(pos) as ChapterBean
                if (view.id == 2131296499) {
                    dialog.refreshSiblings(bean, pos)
                }
            }
            1 -> {
                val fragment = host as OnlineTestFillBlanksFragment
                val id = view.id
                if (id == 2131296691) {
                    // This branch only opens the picker while the list holds at most four entries,
                    // counting the trailing add placeholder.
                    if (fragment.photoBeans.size <= 4) {
                        BottomDialog.show(OnlineTestDialogBinder(fragment))
                    }
                } else if (id == 2131297594 && pos < fragment.photoBeans.size) {
                    // Removing at the same index in photoList and uploadedPhotos keeps the two
                    // lists aligned by position; uploadedPhotos may be shorter, so it is trimmed
                    // only when it reaches pos.
                    fragment.hasNewPhoto = true
                    fragment.photoBeans.removeAt(pos)
                    if (pos < fragment.photoUrls.size) {
                        fragment.photoUrls.removeAt(pos)
                    }
                    val list = fragment.photoBeans
                    // The old placeholder is dropped and a fresh one appended so that exactly one
                    // placeholder sits at the end with the current size as its index. With three
                    // photos plus the placeholder, deleting pos 1 leaves two photos, and the new
                    // placeholder gets index 2.
                    if (list[list.size - 1].itemType == 1) {
                        list.removeAt(list.size - 1)
                    }
                    val size = fragment.photoBeans.size
                    // 末尾补回“添加图片”占位项
                    fragment.photoBeans.add(FeedbackPhotoBean("PHOTO_ADD_ICON", size, true, 1, 4))
                    // The whole list is refreshed because every item after pos, and the
                    // placeholder, has shifted.
                    fragment.photoAdapter.notifyDataSetChanged()
                }
            }
            2 -> {
                val dialog = host as EditQuesTypeDialog
                if (view.id == 2131298828) {
                    // The edit field and the label are taken from the bound view holder at pos, so
                    // the swap affects only that row.
                    val text = (adapter.recyclerView?.findViewHolderForLayoutPosition(pos) as BaseViewHolder?)
                        ?.getViewOrNull<View>(2131296863) as AppCompatEditText
                    val label = (adapter.recyclerView?.findViewHolderForLayoutPosition(pos) as BaseViewHolder?)
                        ?.getViewOrNull<View>(2131298828) as TextView
                    label.visibility = View.GONE
                    text.visibility = View.VISIBLE
                    // getOrNull leaves the field empty when pos is outside questionList, and the
                    // range check keeps setSelection from reading past the list.
                    val question = dialog.questions.getOrNull(pos)
                    val name = question?.name
                    text.setText(name ?: "")
                    if (pos >= 0 && pos < dialog.questions.size) {
                        text.setSelection(dialog.questions[pos].name.length)
                    }
                    // The dialog keeps the field being edited in editingView.
                    dialog.quesTypeEdit = text
                    text.requestFocus()
                    val manager = dialog.requireActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    // The soft keyboard is requested only after the field is visible and focused;
                    // a null input service skips it.
                    manager?.showSoftInput(text, InputMethodManager.SHOW_IMPLICIT)
                }
            }
            4 -> {
                val fragment = host as PaperBasketFragment
                val id = view.id
                if (id == 2131297570) {
                    // The range check skips clicks whose pos is past the end of paperList.
                    if (pos < fragment.paperList.size) {
                        // deletePosition and deletePaperId are stored before removeFromBasket is
                        // called, and loading is shown first.
                        fragment.deletePosition = pos
                        fragment.showLoading()
                        fragment.deletePaperId = (fragment.paperList[pos] as PaperBean).id
                        fragment.paperViewModel().removeFromBasket(fragment.deletePaperId, fragment.basketType)
                    }
                } else if (id == 2131296928 && pos < fragment.paperList.size) {
                    val paper = fragment.paperList[pos] as PaperBean
                    // readPaperIds keeps markRead to once per paper id. The row is still refreshed
                    // and the detail page opened on every click.
                    if (!fragment.readPaperIds.contains(paper.id)) {
                        fragment.readPaperIds.add(paper.id)
                        paper.setHaveRead(true)
                        fragment.basketViewModel.total.value = paper.id
                    }
                    fragment.adapter.notifyItemChanged(pos)
                    val activity = fragment.activity
                    if (activity != null) {
                        PaperDetailActivity.start(activity, paper.id, null)
                    }
                }
            }
            5 -> {
                val fragment = host as PaperDetailFragment
                // questionList[pos] is read before the view id is checked, so pos must be inside
                // the list for every click on this list.
                val question = fragment.ques_data[pos] as Question
                if (view.id == 2131299187) {
                    // pos is the data index, and it is used unchanged for the list lookup and the
                    // basket and collect positions. Only the notify call is shifted. With a
                    // header, pos 0 becomes adapter position 1.
                    var position = pos
                    // 有头布局时适配器位置需后移一位
                    if (adapter.hasHeaderLayout()) {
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
                    fragment.clickPosition = pos
                    fragment.product_ques = question
                    fragment.reload()
                } else if (view.id == 2131296495) {
                    // This list requires login for the download action, and it passes the
                    // fragment's downloadSource and subjectId.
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
                    if (fragment.isLogin) {
                        // The basket rule here is checked with 1, where route 3 passes 0.
                        if (fragment.checkSingleAccount(fragment.subjectId, 1)) {
                            if (question.isAddToBasket) {
                                fragment.basketOperate = "DEL_QUES"
                                fragment.addOrDelPos = pos
                                val list = ArrayList<Int>()
                                list.add(question.id)
                                val body = NewQuestionBasketCenterBody(
                                    fragment.subjectId, fragment.basketOperate, CodeRegistry.lastUpdateTime, list
                                )
                                fragment.cartViewModel.addQuestionsToBasket(body)
                            } else {
                                fragment.basketOperate = "ADD_QUES"
                                fragment.addOrDelPos = pos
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
                                        quesTypeId = question.type.id,
                                        quesTypeName = question.type.name,
                                        childNum = question.childCount,
                                        diff = question.diff,
                                        ext = ext
                                    )
                                )
                                val body = NewQuestionBasketCenterBody(
                                    fragment.subjectId, fragment.basketOperate, CodeRegistry.lastUpdateTime,
                                    addQues = list
                                )
                                fragment.cartViewModel.addQuestionsToBasket(body)
                            }
                        }
                    } else {
                        fragment.goLogin()
                    }
                } else if (view.id == 2131296487) {
                    if (fragment.isLogin) {
                        fragment.deletePosition = pos
                        if (question.isCollect) {
                            fragment.paperViewModel
                                .checkQues(fragment.subjectId.toString(), question.id.toString())
                        } else {
                            val bean = QuesCollectBean(question.id, fragment.subjectId)
                            fragment.paperViewModel.collectQues(bean)
                        }
                    } else {
                        fragment.goLogin()
                    }
                } else if (view.id == 2131296498) {
                    if (fragment.isLogin) {
                        ARouter.getInstance().build("/me/FeedbackActivity")
                            .withInt("subject_id", fragment.subjectId).withInt("QUESTION_ID", question.id)
                            .navigation()
                    } else {
                        // The question id and loginAction 8 are kept before going to login.
                        fragment.curShowQuesId = question.id
                        fragment.loginAction = 8
                        fragment.goLogin()
                    }
                } else if (view.id == 2131298568) {
                    if (question.paperSources.firstOrNull()?.isValid == true) {
                        val postcard = ARouter.getInstance().build("/paper/PaperDetailActivity")
                        // first() cannot throw here, because firstOrNull already returned a valid
                        // source.
                        val id = question.paperSources.first().id
                        postcard.withInt("PAPER_ID", id.toInt()).withInt("subject_id", fragment.subjectId)
                            .navigation()
                    }
                } else if (view.id == 2131296546) {
                    if (fragment.isLogin) {
                        val video = question.video
                        ARouter.getInstance().build("/common/activity/CustomVideoActivity")
                            .withString("video_url", video).navigation()
                    } else {
                        fragment.videoUrl = question.video
                        // Here the pending video uses loginAction 9, while route 3 uses 1.
                        fragment.loginAction = 9
                        fragment.goLogin()
                    }
                } else if (view.id == 2131296535) {
                    val shareHelper = ShareHelper(fragment)
                    shareHelper.setData(
                        GetShareParamsBean(question.id.toString(), fragment.subjectId.toString(), "QUES"),
                        mutableListOf(question)
                    )
                }
            }
            6 -> {
                val fragment = host as SetKpointFragment
                // Clicks are ignored unless pos is inside nodeAdapter's data.
                if (pos >= 0 && pos < fragment.adapter.data.size) {
                    val node = adapter.getItem(pos) as KnowledgeNode
                    val id = view.id
                    if (id == 2131296499) {
                        fragment.onNodeClick(node, pos)
                    } else if (id == 2131297108) {
                        // The node's own flag is flipped first, then its parent selection is
                        // updated, then its children when it is not a leaf.
                        node.selected = !node.selected
                        // The payload 111 asks the adapter for a partial rebind of this row.
                        adapter.notifyItemChanged(pos, 111)
                        fragment.updateParentSelection(node)
                        if (!node.isLeaf) {
                            fragment.setChildrenSelected(node)
                        }
                        // With no target level, no event is posted.
                        val level = fragment.getCurrentQuesNum()
                        if (level != null) {
                            // The event carries the level minus one. For a level of 3, index 2 is
                            // posted.
                            var index = level.toInt()
                            val bus = EventBus.getDefault()
                            val selected = ArrayList<KnowledgeNode>()
                            // Selected nodes are gathered from every root, so the event lists the
                            // full selection and not just this branch.
                            for (root in fragment.rootNodes) {
                                fragment.collectSelectedNodes(root, selected)
                            }
                            index--
                            bus.post(KnowledgeNodeIndex(selected, index))
                        }
                    }
                }
            }
            else -> {
                // Every route outside 0 to 6 is treated as a SolveMethodPopupWindow host.
                val popup = host as SolveMethodPopupWindow
                val bean = adapter.getItem(pos) as SolveMethodBean
                if (view.id == 2131296499) {
                    popup.toggleExpand(bean, pos)
                }
            }
        }
    }
}
