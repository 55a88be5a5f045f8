/*
 * Shows one answer-sheet page per student in a ViewPager with a tab strip, opening on the student
 * passed in by the launcher. The student list first comes from the intent, then each onResume
 * reloads the score ranking through the view model, and that result rebuilds the fragments and
 * tabs and calls setupPager again. Edits to recognized answers arrive as EventBus
 * ReviseRecognizeParams events and are kept in editedAnswers while hasAnswers is true. While edits
 * are pending, the pager's scroll check returns false and a save dialog opens. A successful revise
 * submission starts another ranking reload, and EventBus registration made in initData is undone
 * in onDestroy.
 */
package com.callalio.homework.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import network.RequestHelper
import app.homework.listeners.AnswerDetailTouchListener
import app.login.model.EmptyMarkerC
import app.login.model.ReviseRecognizeParams
import app.ui.adapter.BaseFragmentListAdapter
import app.ui.click.MessageDialogBuilder
import com.alibaba.android.arouter.facade.annotation.Route
import com.callalio.common.base.BaseActivity
import com.callalio.common.bean.ReviseRecognizeRequestBean
import com.callalio.homework.R
import com.callalio.homework.bean.StuScoreRankBean
import com.callalio.homework.bean.StuScoreRankRequestBean
import com.callalio.homework.fragment.StuAnsDetailSheetFragment
import homework.viewmodel.HomeworkViewModel
import kotlinx.android.synthetic.main.fragment_student_answers_sheet.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/homework/HomeworkDetailActivity")
class HomeworkAnswerDetailActivity : BaseActivity() {
    private val viewModel: HomeworkViewModel by lazy { ViewModelProviders.of(this).get(HomeworkViewModel::class.java) }
    /**
     * Missing extras become empty strings, so the request beans and fragments never receive a null
     * id.
     */
    private val homeworkId by lazy { intent?.getStringExtra("homework_id") ?: "" }
    private val classId by lazy { intent?.getStringExtra("class_id") ?: "" }
    private val homeworkName by lazy { intent?.getStringExtra("homework_Name") ?: "" }
    /**
     * Holds the student on screen: it starts from the intent, onPageSelected updates it, and
     * setupPager uses it to restore the position after a rebuild.
     */
    private var currentStudentNo: String? = null
    private var students = arrayListOf<StuScoreRankBean>()

    val fragments = arrayListOf<StuAnsDetailSheetFragment>()
    val tabNames = arrayListOf<String>()
    private var editedAnswers = arrayListOf<ReviseRecognizeRequestBean>()
    private var saveDialog: MessageDialogBuilder? = null
    private lateinit var pagerAdapter: BaseFragmentListAdapter
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null
    @JvmField
    var hasAnswers = false

    override fun getLayoutId(): Int {
        return R.layout.fragment_student_answers_sheet
    }

    override fun initData() {
        // The guard stops a second registration if initData runs again.
        if (EventBus.getDefault().isRegistered(this).not()) {
            EventBus.getDefault().register(this)
        }

        val serializableExtra = intent.getSerializableExtra("student_list")
        // A missing extra or one that is not a list gives an empty list; the element type is not
        // checked.
        students = (if (serializableExtra is ArrayList<*>) {
            serializableExtra as ArrayList<StuScoreRankBean>
        } else null) ?: arrayListOf()
        currentStudentNo = intent?.getStringExtra("student_no")
        fragments.clear()
        tabNames.clear()
        students.forEach { stu ->
            fragments.add(
                StuAnsDetailSheetFragment.newInstance(
                    homeworkId, stu.studentNo ?: "", homeworkName, classId
                )
            )
            tabNames.add(stu.name ?: "")
        }

        // Every response resets hasAnswers. An empty list closes the activity, and null data
        // leaves the current pages as they are.
        viewModel.stuScoreRankLiveData.observe(this, Observer { result ->
            dismissLoadingDialog()
            hasAnswers = false
            if (result.isSuccess()) {
                val students = result.data?.data
                if (students != null) {
                    this.students.clear()
                    this.students.addAll(students)
                    fragments.clear()
                    tabNames.clear()
                    if (this.students.isEmpty()) {
                        finish()
                    } else {
                        // 创建fragment
                        this.students.forEach { stu ->
                            fragments.add(
                                StuAnsDetailSheetFragment.newInstance(
                                    homeworkId, stu.studentNo ?: "", homeworkName, classId
                                )
                            )
                            tabNames.add(stu.name ?: "")
                        }
                        setupPager()
                    }
                }
            }
        })

        // Only a response whose data is true counts as success; the reload then keeps the loading
        // dialog open until the ranking observer dismisses it.
        viewModel.boolResultLiveData.observe(this, Observer {
            if (it.isSuccess() && it.data?.data == true) {
                // 修改识别结果成功
                viewModel.loadStuScoreRank(StuScoreRankRequestBean(homeworkId, classId))
            } else {
                dismissLoadingDialog()
            }
        })
    }

    override fun initView() {
        setupPager()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupPager() {
        //学生答案页面滑动监听
        vp_students_answers_sheet.adapter =
            BaseFragmentListAdapter(fragments, tabNames, supportFragmentManager).also { pagerAdapter = it }
        // Keeps every page alive; with 5 students the limit is 4, so all five fragments stay
        // attached.
        vp_students_answers_sheet.offscreenPageLimit = fragments.size - 1
        tab_outer.setupWithViewPager(vp_students_answers_sheet)
        tab_outer.setTitles(
            tabNames, 2131167498, 2131167498, R.color.textStrongColor, R.color.white
        )
        //定位当前学生
        if (fragments.isNotEmpty()) {
            // With students A, B, C and currentStudentNo of B, firstOrNull finds B and indexOf
            // gives page 1.
            vp_students_answers_sheet.currentItem =
                students.indexOf(students.firstOrNull { it.studentNo == currentStudentNo })
        }
        // With pending edits and more than one page, this opens the dialog with save false, and it
        // returns false until the edits are saved or discarded.
        vp_students_answers_sheet.setCanScrollIntercept {
            if (hasAnswers && fragments.size > 1) {
                showSaveDialog(false)
            }
            hasAnswers.not()
        }

        //页面选中后事件
        pageChangeListener?.let { vp_students_answers_sheet.removeOnPageChangeListener(it) }
        // The previous listener is removed first, so repeated rebuilds do not stack listeners on
        // the pager.
        pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }

            override fun onPageSelected(position: Int) {
                //清除修改识别结果页面
                EventBus.getDefault().post(EmptyMarkerC())
                // Indexing students by page position relies on fragments having been built from
                // this same list in the same order.
                currentStudentNo = students[position].studentNo
            }

            override fun onPageScrollStateChanged(p0: Int) {
            }
        }.also { vp_students_answers_sheet.addOnPageChangeListener(it) }

        // 增加滑动事件
        val tabStrip = tab_outer.getChildAt(0) as ViewGroup
        // The tab strip is the first child of the tab layout; each tab view gets a touch listener
        // that knows its own index.
        for (i in 0 until tabStrip.childCount) {
            tabStrip.getChildAt(i).setOnTouchListener(AnswerDetailTouchListener(this, i))
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, and the result rebuilds the pager through the ranking observer.
        viewModel.loadStuScoreRank(StuScoreRankRequestBean(homeworkId, classId))
    }

    override fun initListener() {
    }

    /**
     * save is true when called from editAnswerSheet and false from the pager callback. The dialog
     * is built once and reused, and its right button always submits. The left button is rebound on
     * each call, so only the save == true path discards the edits, hides the dot and posts
     * EmptyMarkerC. The isShow check keeps a second copy from opening.
     */
    fun showSaveDialog(save: Boolean?) {
        if (saveDialog == null) {
            saveDialog = MessageDialogBuilder().apply {
                title = getString(R.string.homework_save_edit)
                message = getString(R.string.homework_save_edit_msg)
                rightText = getString(R.string.common_sure)
                rightCallback = {
                    submitRevise()
                }
            }
        }
        saveDialog?.setLeftButton(getString(R.string.common_cancel)) {
            if (save == true) {
                hasAnswers = false
                editedAnswers.clear()
                tab_outer.setCurrentDotShow(hasAnswers)
                //清除修改识别结果页面
                EventBus.getDefault().post(EmptyMarkerC())
            }
        }
        val isShow = saveDialog?.dialog?.isShow ?: false
        if (!isShow)
            saveDialog?.show(this)
    }

    /**
     * checkedSecond submits at once, and checkedFirst with pending edits asks first. Otherwise the
     * event's list replaces editedAnswers, and a null or empty list clears hasAnswers and the tab
     * dot.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun editAnswerSheet(editEvent: ReviseRecognizeParams) {
        if (editEvent.checkedSecond) {
            submitRevise()
        } else {
            if (editedAnswers.isNotEmpty() && editEvent.checkedFirst) {
                showSaveDialog(true)
            } else {
                hasAnswers = !editEvent.recognizeList.isNullOrEmpty()
                editedAnswers.clear()
                editEvent.recognizeList?.let { editedAnswers.addAll(it) }
                tab_outer.setCurrentDotShow(hasAnswers)
            }

        }
    }

    private fun submitRevise() {
        showLoadingDialog()
        // This passes the same list object, not a copy, so the request carries whatever
        // editedAnswers holds at call time.
        val requestBean = editedAnswers
        viewModel.apiHolder?.let { holder ->
            val liveData = viewModel.boolResultLiveData
            // The result lands in boolResultLiveData, whose observer reloads the ranking on
            // success.
            holder.api?.reviseRecognize(requestBean)?.let { RequestHelper.request(liveData, true, it) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 启动器
     *
     */
    companion object Launcher {
        /**
         * The students list goes in as a Serializable extra, and initData turns a null list into
         * an empty one.
         */
        fun start(
            context: Context,
            homeworkId: String,
            classId: String,
            studentNo: String,
            students: ArrayList<StuScoreRankBean>?,
            homeworkName: String
        ) {
            val intent = Intent(context, HomeworkAnswerDetailActivity::class.java)
            intent.run {
                putExtra("homework_id", homeworkId)
                putExtra("class_id", classId)
                putExtra("student_no", studentNo)
                putExtra("student_list", students)
                putExtra("homework_Name", homeworkName)
                context.startActivity(this)
            }
        }
    }

}
