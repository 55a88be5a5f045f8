/*
 * Hosts the wrong-question Compose screen backed by WrongQuesViewModel. content() copies the
 * homework extras into the view model's filter state, resolves a subject id, and returns the
 * themed composable. EventBus handlers on the main thread open the question cart or flag a login
 * state, update a question's checked flag, and refresh the basket-count badge in the floating
 * window tagged by getPageTag. The basket reloads on every resume. The lazily created MediaPlayer
 * is reset on stop and released on destroy only if it was ever created.
 */
package com.callalio.paper.activity

import android.content.res.Configuration
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.media.MediaPlayer
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.callalio.common.base.BaseComposeActivity
import com.callalio.common.bean.kt.WrongQuesResponseBean
import com.callalio.paper.R
import app.login.model.FlagState
import app.login.model.IntRange
import app.login.model.QuestionSelection
import floatwindow.FloatWindowManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util8.PrefsHelper
import app.ui.theme.AppTheme
import wrongques.WrongQuesViewModel

@Route(path = "/paper/WrongQuestionActivity")
class WrongQuestionActivity : BaseComposeActivity() {
    /**
     * The Lazy itself is kept, not a delegate, so onDestroy can ask isInitialized before touching
     * the player.
     */
    val mediaPlayer = lazy { MediaPlayer() }

    private val homeworkId by lazy {
        intent.getStringExtra("homework_id")
    }

    private val subjectId by lazy {
        intent.getStringExtra("subject_id")
    }

    private val homeworkName by lazy {
        intent.getStringExtra("homework_name")
    }

    val viewModel by lazy {
        ViewModelProviders.of(this).get(WrongQuesViewModel::class.java)
    }

    override fun content(): @Composable () -> Unit {
        // getStringExtra yields null when an extra is missing, so these values may be null.
        viewModel.filterStatus.homeworkId.value = homeworkId
        viewModel.filterStatus.homeworkName.value = homeworkName
        viewModel.apply {
            // The activity's extra, not the view model's subject id
            val value = this@WrongQuestionActivity.subjectId
            // The subject id comes from the first available source: the extra when it is not
            // blank, then the stored WRONG_QUES_SUBJECT_ID, then the stored SUBJECT_ID when that
            // stored value is zero or less. For example, a null extra with a stored 0 falls
            // through to SUBJECT_ID.
            if (value.isNullOrBlank()) {
                var s = PrefsHelper.getInt2("WRONG_QUES_SUBJECT_ID")
                if (s <= 0) {
                    s = PrefsHelper.getInt2("SUBJECT_ID")
                }
                setSubjectId(s)
            } else {
                // toInt throws NumberFormatException if the extra is not a whole number.
                setSubjectId(value.toInt())
            }
        }
        return {
            AppTheme {
                WrongQuestionComposable(viewModel)
            }
        }
    }

    override fun getContent() = content()

    override fun initView() {
    }

    override fun initData() {
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Both orientations set loading to true, and any other orientation value leaves it
        // unchanged.
        when (newConfig.orientation) {
            ORIENTATION_LANDSCAPE -> {
                viewModel.loading = true
            }
            ORIENTATION_PORTRAIT -> {
                viewModel.loading = true
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(data: FlagState) {
        // Events with selected false do nothing. Navigation state 0 opens the cart for the current
        // subject, and any other state sets loggedInState to true.
        if (data.selected) {
            when (viewModel.navigationState) {
                0 -> {
                    ARouter.getInstance().build("/main/QuesCartActivity")
                            .withInt("subject_id", viewModel.subjectId)
                            .navigation()
                }
                else -> {
                    viewModel.loggedInState.value = true
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.loadBasket(viewModel.subjectId)
    }

    override fun onStop() {
        // Accessing value here creates the player if it does not exist yet, and then resets it.
        mediaPlayer.value.reset()
        super.onStop()
    }

    override fun onDestroy() {
        // The check avoids building a player just to release it.
        if (mediaPlayer.isInitialized()) {
            mediaPlayer.value.release()
        }
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(question: QuestionSelection) {
        // The list is emptied and refilled with the same items in the same order. Each item whose
        // question id, as a string, equals quesId gets a question copy carrying the event's
        // checked flag.
        val tempList = ArrayList<WrongQuesResponseBean>()
        tempList.addAll(viewModel.wrongQuesStatus.quesList)
        viewModel.wrongQuesStatus.quesList.clear()
        tempList.forEach { item ->
            if (question.quesId == item.question.id.toString()) {
                item.question =
                    item.question.copy(checked = question.checked)
            }
        }
        viewModel.wrongQuesStatus.quesList.addAll(tempList)
    }

    override fun getPageTag(): String {
        return "wrong_ques_float"
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(data: IntRange) {
        // The event's contents are unused. The badge is hidden for 0 or fewer items, shows the
        // count from 1 to 99, and shows "99+" above that, so 150 shows "99+". Nothing changes if
        // no floating window or layout view exists for the tag.
        val size = viewModel.wrongQuesStatus.basketSet.value.size
        val layoutView: View? = FloatWindowManager
            .getHelper("wrong_ques_float")?.config?.layoutView
        if (layoutView != null) {
            val tvBasket = layoutView.findViewById<TextView>(R.id.tv_basket_size)
            if (size <= 0) {
                tvBasket.visibility = View.GONE
            } else {
                tvBasket.visibility = View.VISIBLE
                if (size > 99) {
                    tvBasket.text = "99+"
                } else {
                    tvBasket.text = size.toString()
                }
            }
        }
    }
}
