/*
 * Shows one class's students and, unless opened read-only, offers remove and batch-import actions.
 * start() puts the class id, name and read-only flag into the Intent, and the lazy properties read
 * them back on first use. loadStudents() binds the repository's student request to
 * studentsLiveData, whose observer refills the shared students list, the count and the empty view.
 * Add, edit, delete and upload results arrive on four other LiveData fields, and each success
 * calls loadStudents() again, so the list is fetched again rather than edited locally.
 */
package com.callalio.me.activity

import app.adapter.onItemChildClickListener
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.callback.LiveDataBinder
import app.listener.ItemClickListener
import app.ui.click2.OnClickDispatcher
import app.ui.click2.ViewClickDispatcher
import app.ui.listener2.TwoOptionPopup
import app.viewmodel.ApiViewModel
import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.common.base.BaseActivity
import com.callalio.common.bean.StudentBean
import com.callalio.me.R
import kotlinx.android.synthetic.main.activity_class_detail.*
import kotlinx.android.synthetic.main.empty_layout.view.*

/**
 *  文件描述 ：班级详情
 */
class ClassDetailActivity : BaseActivity() {
    var loadingDialog3: TwoOptionPopup? = null
    val viewModel by lazy { ViewModelProviders.of(this).get(ApiViewModel::class.java) }
    // The extras are read on first access: a missing flag counts as false, so the screen is
    // editable, and a missing id or name becomes an empty string through orEmpty().
    val isOnlyRead: Boolean by lazy { intent.getBooleanExtra("is_only_read", false) }
    val classId: String by lazy { intent.getStringExtra("class_id").orEmpty() }
    private val className: String by lazy { intent.getStringExtra("class_name").orEmpty() }
    @JvmField val students = ArrayList<StudentBean>()
    private val adapter: StudentAdapter by lazy {
        StudentAdapter(
            this@ClassDetailActivity,
            students
        )
    }

    companion object {
        /**
         * These extra keys must match the ones isOnlyRead, classId and className read, or the
         * screen falls back to those defaults.
         */
        fun start(context: Context, classId: String, className: String, isOnlyRead: Boolean) {
            val intent = Intent(context, ClassDetailActivity::class.java).apply {
                putExtra("class_id", classId)
                putExtra("class_name", className)
                putExtra("is_only_read", isOnlyRead)
            }
            context.startActivity(intent)
        }
    }

    override fun getLayoutId2() = R.layout.activity_class_detail

    override fun initView() {
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = adapter
        adapter.onItemChildClickListener = ItemClickListener(this, 1)
        // In read-only mode the remove button is hidden, and the batch-import action (批量导入) below
        // is never added to the toolbar.
        tv_rm.isVisible = !isOnlyRead
        tv_rm.setOnClickListener(OnClickDispatcher(this, 10))
        toolbar.title = className
        if (!isOnlyRead) {
            toolbar.setRightTextClick("批量导入", R.color.color_1466ff, ViewClickDispatcher(this, 6))
        }
    }

    // Does nothing when the repository, its api or the returned request is null, and in that case
    // no result reaches studentsLiveData.
    private fun loadStudents() {
        val id = classId
        // 请求结果写入学生列表的 LiveData
        val repository = viewModel.repository
        if (repository != null) {
            val liveData = viewModel.studentsLiveData
            repository.api?.getStudents(id)?.let { LiveDataBinder.bind(liveData, it) }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initData() {
        // A failed result only dismisses the dialog. A successful result with null data shows msg,
        // or returns early when msg is also null.
        viewModel.studentsLiveData.observe(this) { rb ->
            dismissLoadingDialog()
            if (rb.isSuccess) {
                rb.data?.let { data ->
                    students.clear()
                    students.addAll(data)
                    // The empty view is installed only when the new list is empty; a class with
                    // zero students gets the empty_student image and the 暂无学生 tip.
                    if (students.isEmpty()) { // 设置空数据布局
                        val emptyView = layoutInflater.inflate(
                            R.layout.empty_layout,
                            rv,
                            false
                        )
                        emptyView.iv_empty.setImageResource(R.drawable.empty_student)
                        emptyView.tv_tip.text = "暂无学生"
                        adapter.setEmptyView(emptyView)
                    }
                    // Needed after clear and addAll so the RecyclerView redraws; with 3 students
                    // the count then reads 共学生3人.
                    adapter.notifyDataSetChanged()
                    tv_count.text = "共学生${data.size}人"
                } ?: createDialogType3(rb.msg ?: return@observe)
            }
        }
        viewModel.booleanLiveData5.observe(this) { rb ->
            if (rb.isSuccess && rb.data == true) {
                createDialogType2("添加成功")
                loadStudents()
            } else if (rb.msg != null) {
                createDialogType3(rb.msg)
            } else {
                createDialogType3("网络异常，请重试")
            }
        }
        viewModel.booleanLiveData6.observe(this) { rb ->
            if (rb.isSuccess && rb.data == true) {
                createDialogType2("修改成功")
                loadStudents()
            } else if (rb.msg != null) {
                createDialogType3(rb.msg)
            } else {
                createDialogType3("网络异常，请重试")
            }
        }
        viewModel.booleanLiveData7.observe(this) { rb ->
            if (rb.isSuccess && rb.data == true) {
                createDialogType2("删除成功")
                loadStudents()
            } else if (rb.msg != null) {
                createDialogType3(rb.msg)
            } else {
                createDialogType3("网络异常，请重试")
            }
        }
        // Here any isSuccess counts, whatever data holds.
        viewModel.objectLiveData.observe(this) { rb ->
            dismissLoadingDialog()
            if (rb.isSuccess) {
                createDialogType2("上传成功")
                loadStudents()
            } else if (rb.msg != null) {
                createDialogType3(rb.msg)
            } else {
                createDialogType3("网络异常，请重试")
            }
        }
    }

    override fun initListener() {
        // LiveData hands its latest value to an observer once it becomes active, so this fetch's
        // result still reaches the observer set in initData().
        loadStudents()
    }
}
