package listener

import android.view.View
import com.callalio.homework.R
import com.callalio.homework.activity.OnlineHomeworkCorrectActivity
import com.callalio.homework.bean.CorrectReplyRequestBean
import kotlinx.android.synthetic.main.activity_online_homework_correct.*
import toast.ToastUtil2

/**
 * The marking page's buttons ([kind] is the click's number in the page's dispatch): the title
 * bar's answer sheet, the previous and the next question. A question is shown through the page's
 * own pick (CorrectViewModel.selectQuestion), which also styles the buttons.
 */
class ToolbarRightClickListener(private val activity: OnlineHomeworkCorrectActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // The sheet slides in over the page; back takes it away again.
        val transaction = activity.supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right)
        if (activity.answerSheetFragment.isAdded) transaction.show(activity.answerSheetFragment)
        else transaction.add(R.id.frame, activity.answerSheetFragment)
        transaction.addToBackStack(null).commit()
        activity.frame.visibility = View.VISIBLE
    }
}

class PreviousClickListener(private val activity: OnlineHomeworkCorrectActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        showQuestion(activity, activity.viewPager.currentItem - 1)
    }
}

class NextClickListener(private val activity: OnlineHomeworkCorrectActivity, private val kind: Int) : View.OnClickListener {
    /**
     * On the last page the button is 提交: the marks go in once every question has one (right is
     * true; wrong and half right are false), else a toast asks for the rest.
     */
    override fun onClick(v: View) {
        val next = activity.viewPager.currentItem + 1
        if (next < (activity.viewPager.adapter?.count ?: 0)) {
            showQuestion(activity, next)
            return
        }
        val questions = activity.answerSheetItems.filter { !it.isHeader }
        if (questions.any { it.correctResult !in listOf("RIGHT", "HALF_RIGHT", "WRONG") }) {
            ToastUtil2.show("请确认完所有答案后提交")
            return
        }
        activity.homeworkViewModel.submitCorrection(questions.map { CorrectReplyRequestBean(it.replyDetailId, it.correctResult == "RIGHT") })
    }
}

/** The page of the question numbered [index] + 1, through the page's pick. */
private fun showQuestion(activity: OnlineHomeworkCorrectActivity, index: Int) {
    activity.answerSheetItems.find { !it.isHeader && it.quesNumber == index + 1 }?.let {
        activity.correctViewModel.selectQuestion.value = it.replyDetailId
    }
}
