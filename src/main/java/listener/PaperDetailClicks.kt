package listener

import android.view.View
import app.playback.CodeRegistry
import app.playback.showToast
import com.callalio.common.bean.NewQuestionBasketCenterBody
import com.callalio.common.bean.QuesBasketBody
import com.callalio.paper.R
import com.callalio.paper.fragment.PaperDetailFragment

/** Paper detail retry buttons: both load the paper again. */
class PaperClickListener(private val fragment: PaperDetailFragment, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.skeletonScreen?.show()
        fragment.initListener()
    }
}

/** 0: download, 1: back, 2: download while not authorised. */
class PaperBottomClickListener(private val fragment: PaperDetailFragment, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> fragment.onDownloadClick()
            1 -> fragment.requireActivity().finish()
            else -> fragment.showToast(fragment.getString(R.string.p5_need_member))
        }
    }
}

/** 0: the paper analysis page (after login), 1: the same while not authorised: the first commit's PaperDetailActionListener. */
typealias PaperQuesClickListener = app.listeners.PaperDetailActionListener

/** 0: puts every question of the paper that is not yet there into the basket, 1: not authorised. */
class PaperToolClickListener(private val fragment: PaperDetailFragment, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (type != 0) {
            fragment.showToast(fragment.getString(R.string.p5_need_member))
            return
        }
        if (!fragment.isLogin) {
            fragment.loginAction = 1
            fragment.goLogin()
            return
        }
        val add = fragment.ques_data.filter { !it.isSection && !fragment.basket_question_data.contains(it.id) }.map {
            QuesBasketBody(it.id, it.from, "CHECK", "", it.type.id, it.type.name, it.childCount, it.diff, null)
        }
        if (add.isEmpty()) {
            fragment.showToast(fragment.getString(R.string.p5_all_in_basket))
            return
        }
        fragment.basketOperate = "ADD_QUES"
        fragment.addOrDelPos = -1
        fragment.cartViewModel.addQuestionsToBasket(
            NewQuestionBasketCenterBody(fragment.subjectId, "ADD_QUES", CodeRegistry.lastUpdateTime, null, add)
        )
    }
}
