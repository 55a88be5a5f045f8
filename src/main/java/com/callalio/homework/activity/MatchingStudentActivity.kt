/*
 * Lists the students of one class so that a scanned record, scanRecordId, can be matched to one of
 * them. initListener asks the repository's api for the class list and feeds studentDataLiveData.
 * initData observes that data, fills students, attaches the adapter and also watches saveLiveData.
 * The next tap goes to DispatchClickListener 15. On a successful save, a local broadcast closes
 * the answer-sheet selection page and this page finishes as well; otherwise the server message is
 * shown in a dialog.
 */
package com.callalio.homework.activity

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.callalio.common.base.BaseActivity
import com.callalio.homework.R
import com.callalio.homework.bean.StudentBean
import kotlinx.android.synthetic.main.homework_activity_matching_student.*
import net.subscribeToLiveData
import homework.viewmodel.HomeworkViewModel
import ui.click.DispatchClickListener

// 匹配学生：展示班级所有学生
class MatchingStudentActivity : BaseActivity() {
    private val adapter by lazy {
        // Built only on first access, which in initData happens after students has been filled
        // from the first response.
        MatchingStudentAdapter(this, students)
    }
    val viewModel by lazy {
        ViewModelProviders.of(this).get(HomeworkViewModel::class.java)
    }
    val scanRecordId by lazy {
        intent.getIntExtra("scanRecordId", 0)
    }
    private val homeworkId by lazy {
        intent.getStringExtra("homeworkId") ?: ""
    }
    private val classId by lazy {
        // Missing classId or studentId extras fall back to "0", scanRecordId falls back to 0 and
        // homeworkId to an empty string.
        intent?.getStringExtra("classId") ?: "0"
    }
    private val studentId by lazy {
        intent?.getStringExtra("studentId") ?: "0"
    }
    @JvmField
    var studentName: String? = null

    override fun getLayoutId(): Int {
        return R.layout.homework_activity_matching_student
    }

    override fun initView() {
        // Greys the next button while no student name is set.
        if (studentName.isNullOrEmpty()) {
            tvNext.background = resources.getDrawable(R.drawable.homework_bg_gray_grey)
        }

    }

    override fun initListener() {
        val classId = classId
        viewModel.run {
            // 通过仓库请求班级学生列表，结果写入 studentDataLiveData
            repository?.let { repository ->
                val liveData = studentDataLiveData
                // If repository or api is null, no request is sent and the list never fills.
                repository.api?.getStudentList(classId)?.let { subscribeToLiveData(liveData, it) }
            }
        }
    }


    override fun initData() {
        viewModel.studentDataLiveData.observe(this, Observer { bean ->
            if (bean.isSuccess) {
                // A null payload skips the whole block, leaving the list and the adapter unset.
                bean.data?.data?.let {
                    if (it.isNotEmpty()) {
                        // The class name comes from the first student in the list.
                        tvClassName.text = it[0]?.className
                    } else {
                        // An empty list still reaches the adapter below, so an empty list shows
                        // behind the dialog.
                        createDialogType3(getString(R.string.homework_score_tipOfNoData))
                    }
                    students.addAll(it)

                    rvStudent.layoutManager = LinearLayoutManager(this).apply { orientation = LinearLayoutManager.VERTICAL }
                    rvStudent.adapter = adapter
                    adapter.notifyDataSetChanged()
                }
            }
        })

        viewModel.saveLiveData.observe(this, Observer {
            // A null result counts as a failure.
            if (it.data?.isSuccess == true) {
                // HomeworkSelectAnswerSheetToMatchActivity finishes on this action, so both
                // screens close.
                LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(Intent("match_back_to_answer_sheet_detail"))
                finish()
            } else {
                createDialogType3(it.data?.msg)
            }
        })

        tvNext.setOnClickListener(DispatchClickListener(this, 15))
    }

    var students = ArrayList<StudentBean>()

    companion object {
        fun start(context: Context, scanRecordId: Int,  homeworkId: String?, classId: String?,  studentId: String) {
            val intent = Intent(context, MatchingStudentActivity::class.java).apply {
                putExtra("scanRecordId", scanRecordId)
                putExtra("homeworkId", homeworkId)
                putExtra("classId", classId)
                putExtra("studentId", studentId)
            }
            context.startActivity(intent)
        }
    }
}
