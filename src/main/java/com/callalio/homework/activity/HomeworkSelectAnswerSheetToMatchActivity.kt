/*
 * Shows each image of the scanned sheet passed in as sheetBean in a vertical list so that one can
 * be picked for student matching. Cancel just closes the page. A local broadcast receiver is
 * registered in initData and removed in onDestroy. While it is registered, the action that
 * MatchingStudentActivity sends after a successful save closes this page too, so both pages leave
 * together.
 */
package com.callalio.homework.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.callalio.common.base.BaseActivity
import com.callalio.homework.R
import com.callalio.homework.bean.SheetDetailBean
import ui.click.DispatchClickListener
import kotlinx.android.synthetic.main.homework_activity_match_answer_sheet_list.*

/**
 * 匹配学生 : 选择要匹配的答题卡
 */
class HomeworkSelectAnswerSheetToMatchActivity : BaseActivity() {
    private val adapter by lazy {
        HomeworkSelectAnswerSheetToMatchAdapter(this)
    }
    /** The lazies themselves are fields the match tap reads; the page's own code reads homeworkId and classId. */
    @JvmField
    val homeworkIdLazy = lazy {
        // A missing extra becomes an empty string, never null, and class_id below follows the same
        // rule.
        intent.getStringExtra("homework_id") ?: ""
    }
    val homeworkId by homeworkIdLazy
    @JvmField
    val classIdLazy = lazy {
        intent.getStringExtra("class_id") ?: ""
    }
    val classId by classIdLazy
    val sheetBean by lazy {
        // The cast has no fallback, so first access throws if the extra is missing or is not a
        // SheetDetailBean.
        intent.getSerializableExtra("sheetBean") as SheetDetailBean
    }
    @JvmField
    var selectedTitle = ""
    // Starts at -1, before any sheet has been checked.
    @JvmField
    var selectedIndex = -1
    private val backReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Only this action finishes the page, and every other action is ignored.
            if (intent?.action == "match_back_to_answer_sheet_detail") {
                finish()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.homework_activity_match_answer_sheet_list
    }

    override fun initView() {
        toolbar.setTitle(resources.getString(R.string.title_select_match))
        tv_next_step.text = resources.getString(R.string.homework_title_next_step)
        rv_sheet.layoutManager = LinearLayoutManager(this)
        rv_sheet.adapter = adapter
        adapter.setImageData(sheetBean.imageList)
        // MatchClickListener keeps selectedIndex/selectedTitle (the checked sheet's scan record
        // id); DispatchClickListener 14 opens student matching for it, or toasts when none is
        // checked.
        tv_next_step.setOnClickListener(DispatchClickListener(this, 14))
        btn_cancel.setOnClickListener {
            finish()
        }
    }

    override fun initListener() {

    }

    override fun initData() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("match_back_to_answer_sheet_detail")
        // Local broadcasts stay inside this app process, so only the app's own senders reach this
        // receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(backReceiver, intentFilter)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initData, so a destroyed page no longer reacts to the
        // broadcast.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(backReceiver)
    }

    companion object
}
