/*
 * Shows the parallel-paper page as a Compose screen inside a fragment, and keeps its view model in
 * step with app-wide events. initData copies the subject, paper and page-type arguments into the
 * view model, and the screen reads them from there. EventBus handlers on the main thread replace
 * the basket set, refresh the floating window's count badge and update question collect flags.
 * When the tab becomes visible while resumed, the paper-detail float is hidden and this page's
 * float is shown.
 */
package com.callalio.paper.fragment

import android.annotation.SuppressLint
import android.media.MediaPlayer
import androidx.compose.runtime.Composable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProviders
import app.bean.BasketSetHolder
import com.lzf.easyfloat.data.FloatConfig
import com.callalio.common.base.BaseApplication
import com.callalio.common.base.BaseFragment
import com.callalio.common.bean.Question
import com.callalio.paper.bean.GenerateParallelRequestBean
import floatwindow.FloatWindowManager
import app.login.model.QuestionSelection
import model.SubjectBasketEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.paper.parallel.ParallelPaperViewModel
import app.ui.theme.AppTheme
import app.util8.PrefsHelper

class ParallelPaperFragment : BaseFragment() {
    override fun getLayoutId(): Int = 0

    /**
     * Falls back to an empty string when the argument is absent.
     */
    private val subjectId by lazy { arguments?.getString("subject_id") ?: "" }

    private val paperId by lazy { arguments?.getString("PAPER_ID") ?: "" }

    private val pageType by lazy { arguments?.getString("page_type", "PAPER") ?: "PAPER" }

    /**
     * JvmName renames the property getter so it does not clash on the JVM with the explicit
     * getViewModel() below.
     */
    @get:JvmName("parallelViewModel")
    val viewModel by lazy {
        ViewModelProviders.of(this).get(ParallelPaperViewModel::class.java)
    }
    /** The view model as the paper detail page and the action taps (Java) ask for it. */
    fun getViewModel() = viewModel

    val mediaPlayer by lazy {
        MediaPlayer()
    }

    override fun getFloatTag(): String = "paralle_paper_float"
    override fun initData() {
        // Precondition: subject_id must hold a decimal integer, because toInt throws on anything
        // else, including the empty fallback.
        viewModel.subjectId = subjectId.toInt()
        viewModel.pendingValue = GenerateParallelRequestBean(subjectId, paperId, pageType)
    }

    override fun initView() {
    }

    override fun initListener() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The view is built here as a ComposeView, not inflated from a layout.
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme.ThemedContent {
                    ParallelPaperScreen(this@ParallelPaperFragment)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    fun onEvent(event: SubjectBasketEvent) {
        // Both checks must pass: the event's max must equal this page's subject, and that subject
        // must also be the one stored under SUBJECT_ID.
        if (event.max == viewModel.subjectId) {
            if (viewModel.subjectId == (PrefsHelper.getInt2("SUBJECT_ID"))) {
                // Clearing before addAll makes the set an exact copy of the application's list, so
                // ids removed elsewhere drop out here too.
                viewModel.mainStatus.basketSet.clear()
                viewModel.mainStatus.basketSet.addAll(BaseApplication.instance.basketQuesIdList)
                val nums: Int = viewModel.mainStatus.basketSet.size
                // Update the badge on the floating window with the basket count
                val config: FloatConfig? = FloatWindowManager.getHelper("paralle_paper_float")?.config
                val floatView = config?.layoutView
                if (floatView != null) {
                    val countView = floatView.findViewById<TextView>(2131296926)
                    // The badge is hidden at 0, reads "7" for 7 and is capped at "99+" for 150.
                    if (nums <= 0) {
                        countView.visibility = View.GONE
                    } else {
                        countView.visibility = View.VISIBLE
                        if (nums > 99) {
                            countView.text = "99+"
                        } else {
                            countView.text = nums.toString()
                        }
                    }
                }
                loge("size = ${viewModel.mainStatus.basketSet.size}")
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Skipped while not resumed, so float visibility only switches on a real tab change.
        if (isVisibleToUser && isResumed) {
            FloatWindowManager.visible(false, "paper_detail_float", false)
            FloatWindowManager.visible(true, getFloatTag(), true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    fun onEvent(event: BasketSetHolder) {
        // Replaces the basket set wholesale with the event's set.
        viewModel.mainStatus.basketSet.clear()
        viewModel.mainStatus.basketSet.addAll(event.basketSet)
    }

    /**
     * 收/取藏试题回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: QuestionSelection) {
        // Ids are compared as strings; if no listed question matches, nothing changes.
        val q: Question? = viewModel.mainStatus.quesList.find { event.quesId == it.id.toString() }
        q?.collect = event.checked
    }

    companion object
}

/** The tab's page: ParallelPaperView with the fragment's player (PlayParallelAudioAction). */
@Composable
fun ParallelPaperScreen(fragment: ParallelPaperFragment) = PlayParallelAudioAction(fragment)()
