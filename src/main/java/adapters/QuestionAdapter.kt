package adapters

import android.view.View
import app.adapter4.QuestionAdapter2
import app.api.BasketApi
import app.login.model.BasketCountEvent
import app.network2.BaseApiCallback
import app.util8.PrefsHelper
import basket.OutlineBasket
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.common.bean.AddBasketBody
import com.callalio.common.bean.Question
import com.callalio.common.bean.RemoveQuesBody
import com.callalio.paper.R
import org.greenrobot.eventbus.EventBus
import toast.ToastUtil2

/**
 * Questions as the paper screens show them (editable: with the row's tool bar). A row's basket button puts the
 * question into the subject's basket on the server, or takes it out; i runs after each change.
 */
class QuestionAdapter(questions: MutableList<Question>, editable: Boolean, listener: ((View, Int?) -> Unit)?) :
    QuestionAdapter2(questions) {

    var i: (() -> Unit)? = null

    init {
        isEditable = editable
        lockedListener = listener
        setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.add_basket) toggleBasket(data[position])
        }
    }

    /** The basket button, the one action that this list acts on: shown, and enabled, as a saved question carries no operable flag. */
    override fun convert(holder: BaseViewHolder, item: Question) {
        super.convert(holder, item)
        holder.setGone(R.id.add_basket, false).setEnabled(R.id.add_basket, true)
    }

    /** Shows the view in place of the rows. */
    fun x(view: View) = setEmptyView(view)

    private fun toggleBasket(question: Question) {
        val subjectId = PrefsHelper.getInt("SUBJECT_ID")
        val api = api.ApiClient.create(BasketApi::class.java)
        val ids = question.id.toString()
        val adding = !question.isAddToBasket
        val call = if (question.isAddToBasket) {
            api.removeFromBasket(subjectId, RemoveQuesBody(ids))
        } else {
            api.addToBasket(subjectId, AddBasketBody(ids))
        }
        call.enqueue(object : BaseApiCallback() {
            override fun onSuccess(body: Any?) {
                val basket = OutlineBasket.instance.questionIds
                question.isAddToBasket = adding
                if (question.isAddToBasket) basket.add(question.id) else basket.remove(question.id)
                EventBus.getDefault().post(BasketCountEvent(basket.size, subjectId))
                notifyDataSetChanged()
                i?.invoke()
            }

            override fun showToast(message: String?) {
                ToastUtil2.show(message)
            }
        })
    }
}
