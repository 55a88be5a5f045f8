package zujuan

import com.callalio.common.base.BaseActivity
import com.callalio.main.fragment.ZujuanCenterFragment

/** Deleting a basket question: the basket is saved without it, and the save's reply reloads it. */
class DeleteQuesListener(private val fragment: ZujuanCenterFragment, private val quesId: Int) : () -> Unit {
    override fun invoke() {
        fragment.questions.removeAll { !it.isSection && it.id == quesId }
        (fragment.requireActivity() as BaseActivity).showLoading()
        fragment.saveBasket()
    }
}
