/*
 * Shows homework statistics as one list: a summary row, then headed sections for knowledge-point
 * accuracy, per-question score rates and student scores. On resume, or when made visible while
 * resumed, it asks the view model for the student score ranking. Only a non-empty ranking triggers
 * the overall statistics request, whose result fills the summary, knowledge-point and question
 * rows in place. Both the camera button and the batch-correct button go through checkPermissions,
 * which explains any missing storage or camera permission in a dialog before requestPermissions
 * asks for them and opens the camera.
 */
package com.callalio.homework.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.MediaStore
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.HomeworkStatsAdapter
import app.adapter.entity.ItemTypeProvider
import app.network.bindToLiveData
import com.tbruyelle.rxpermissions2.RxPermissions as PermissionRequest
import app.playback.throttleClick
import app.ui.click.ToastUtil2.DefaultTwoButtonMessageBinder
import com.kongzue.dialogx.dialogs.MessageDialog
import com.tencent.bugly.crashreport.CrashReport
import com.callalio.common.base.BaseFragment
import com.callalio.homework.R
import com.callalio.homework.bean.HomeworkStatsBean
import com.callalio.homework.bean.KpScoreRate
import com.callalio.homework.bean.QuesScoreRate
import com.callalio.homework.bean.StatsAdapterBean
import com.callalio.homework.bean.StuScoreRankBean
import com.callalio.homework.bean.StuScoreRankRequestBean
import homework.viewmodel.HomeworkViewModel
import androidx.core.content.ContextCompat

class HomeworkStatisticsFragment : BaseFragment() {
    private val statsViewModel by lazy { ViewModelProviders.of(this).get(HomeworkViewModel::class.java) }
    private val adapter by lazy { HomeworkStatsAdapter(StudentRankClickAction(this)) }
    /**
     * Holds seven rows at fixed positions set by initData; the observers write by index 0, 2, 4
     * and 6, so reordering rows means changing those indices too.
     */
    private val statsItems = ArrayList<ItemTypeProvider>()
    /**
     * Read from the fragment arguments on first access; when this or classId is null, no ranking
     * load is started.
     */
    val homeworkId by lazy { arguments?.getString("homeworkId") }
    val classId by lazy { arguments?.getString("classId") }
    val homeworkName by lazy { arguments?.getString("homeworkName") ?: "" }

    override fun getLayoutId(): Int {
        return R.layout.fragment_homework_statistics
    }

    override fun initView() {
        requireView().findViewById<AppCompatImageView>(R.id.iv_take_photo).let { button ->
            throttleClick(button) {
                checkPermissions()
            }
        }
        
        requireView().findViewById<RecyclerView>(R.id.rv_homework_stats).run {
            layoutManager = LinearLayoutManager(context)
            this.adapter = this@HomeworkStatisticsFragment.adapter
        }

        // This button sits inside the empty-ranking panel, so it can only be tapped while that
        // panel is visible.
        requireView().findViewById<View>(R.id.ll_no_rank_info).findViewById<View>(R.id.btn_batch_correct)
            .setOnClickListener { checkPermissions() }
    }

    /**
     * Subscribes to one combined result for both permissions, so the lambda is granted only if
     * both are. The toasts read permissionText, which is filled in by checkPermissions.
     */
    @SuppressLint("CheckResult")
    fun requestPermissions() {
        activity?.let { PermissionRequest(it) }?.requestEachCombined(
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.CAMERA"
        )
            ?.subscribe { permission ->
                if (permission.granted) {
                    // 用户已经同意该权限
                    startActivity(Intent(MediaStore.ACTION_IMAGE_CAPTURE))
                } else if (!permission.shouldShowRequestPermissionRationale) {
                    // 用户拒绝了该权限，并且选中『不再询问』
                    activity?.let {
                        Toast.makeText(it, "已拒绝${permissionText}权限申请，无法正常使用该功能", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    // 用户拒绝了该权限，但没有选中『不再询问』
                    activity?.let {
                        Toast.makeText(it, "已拒绝${permissionText}权限申请", Toast.LENGTH_SHORT).show()
                    }
                }
            }
    }

    /**
     * Reset and rebuilt on each checkPermissions call, then read later by the toasts in
     * requestPermissions.
     */
    private var permissionText = ""
    fun checkPermissions() {
        permissionText = ""
        // Cleared by either failed check. With no activity, no check runs and requestPermissions
        // is called, which then does nothing because it also needs an activity.
        var allPermissionAllow = true
        activity?.let { ac ->
            ContextCompat.checkSelfPermission(ac, "android.permission.WRITE_EXTERNAL_STORAGE").takeIf { it != PackageManager.PERMISSION_GRANTED }
                ?.let {
                    allPermissionAllow = false
                    // The separator goes in only after an earlier label: with both missing, the
                    // text is storage, separator, camera; with only the camera missing, it is the
                    // camera label alone.
                    if (permissionText.isNotEmpty()) permissionText += '、'
                    permissionText += "存储"
                }
            ContextCompat.checkSelfPermission(ac, "android.permission.CAMERA").takeIf { it != PackageManager.PERMISSION_GRANTED }
                ?.let {
                    allPermissionAllow = false
                    if (permissionText.isNotEmpty()) permissionText += '、'
                    permissionText += "相机"
                }
        }
        if (allPermissionAllow.not()) {
            val message = "扫描识别需要访问设备的" + permissionText + "权限，目的是拍照并进行识别，以便AI智能批改，同意吗？"
            val fragmentActivity: FragmentActivity? = requireActivity()
            // A failure to build or show the dialog is reported through CrashReport instead of
            // being thrown, so the user sees no prompt and nothing is requested.
            try {
                // Declining runs an empty action; agreeing starts the system permission request.
                val dialog = MessageDialog.build(DefaultTwoButtonMessageBinder(
                    "",
                    message,
                    "不同意",
                    { },
                    "同意",
                    { requestPermissions() },
                    true
                ))
                if (fragmentActivity == null) dialog?.show() else dialog?.show(fragmentActivity)
            } catch (e: Exception) {
                CrashReport.postCatchedException(e)
            }
        } else requestPermissions()
    }

    override fun initListener() {
    }

    /**
     * Builds the row skeleton with empty data so the headers show at once. Header rows share the
     * value 1, and each data row has its own value.
     */
    override fun initData() {
        // Clearing first keeps the list at exactly seven rows if initData runs again.
        statsItems.clear()
        statsItems.addAll(
            listOf(
                StatsAdapterBean<HomeworkStatsBean>(null, 0),
                StatsAdapterBean<Any>("知识点正确率", 1),
                StatsAdapterBean(ArrayList<KpScoreRate>(), 2),
                StatsAdapterBean<Any>("题目得分率", 1),
                StatsAdapterBean(ArrayList<QuesScoreRate>(), 3),
                StatsAdapterBean<Any>("学生成绩", 1),
                StatsAdapterBean(ArrayList<StuScoreRankBean>(), 5)
            )
        )

        adapter.setList(statsItems)

        // Receives the stats request bound in the ranking observer below; on failure or a null
        // payload, the rows keep their previous data.
        statsViewModel.homeworkStatsLiveData.observe(this) {
            if (it.isSuccess) it.data?.data?.let { statsBean ->
                (statsItems[0] as StatsAdapterBean<HomeworkStatsBean>).data = statsBean
                (statsItems[2] as StatsAdapterBean<MutableList<KpScoreRate>>).data = statsBean.kpGainScoreRate
                (statsItems[4] as StatsAdapterBean<MutableList<QuesScoreRate>>).data =
                    statsBean.quesGainScoreRate?.apply {
                        // 题号在所有题组中连续编号
                        var quesNo = 0
                        // Example: groups of 2 and 3 questions are numbered 1–2 and 3–5,
                        // overwriting any numbers from the response.
                        forEach { rate -> rate.quesList.forEach { info -> info.quesNo = ++quesNo } }
                    }

                // Only the three data positions are refreshed; the header rows are left untouched.
                adapter.notifyItemChanged(0)
                adapter.notifyItemChanged(2)
                adapter.notifyItemChanged(4)
            }
        }

        statsViewModel.stuScoreRankLiveData.observe(this) {
            if (it.isSuccess) {
                val stuScoreRank = it.data?.data
                // Null and empty lists both count as no scores, which shows the empty panel and
                // hides the statistics area.
                if (stuScoreRank.isNullOrEmpty()) {
                    requireView().findViewById<View>(R.id.ll_no_rank_info).visibility = View.VISIBLE
                    requireView().findViewById<FrameLayout>(R.id.fl_correted_info).visibility = View.GONE
                } else {
                    requireView().findViewById<View>(R.id.ll_no_rank_info).visibility = View.GONE
                    requireView().findViewById<FrameLayout>(R.id.fl_correted_info).visibility = View.VISIBLE
                    // 有学生成绩时再加载作业统计
                    val statsHomeworkId = homeworkId!!
                    // The result is posted into homeworkStatsLiveData for the observer above. The
                    // call is skipped silently if the repository or its api is null.
                    statsViewModel.repository?.let { repository ->
                        repository.api?.getHomeworkStats(statsHomeworkId)?.let { call ->
                            bindToLiveData(statsViewModel.homeworkStatsLiveData, call)
                        }
                    }
                    (statsItems[6] as StatsAdapterBean<MutableList<StuScoreRankBean>>).data = it.data?.data
                    adapter.notifyItemChanged(6)
                }
            } else {
                // A failed ranking request still shows the statistics area rather than the empty
                // panel.
                requireView().findViewById<View>(R.id.ll_no_rank_info).visibility = View.GONE
                requireView().findViewById<FrameLayout>(R.id.fl_correted_info).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Reloads the ranking on every resume, for example after the camera activity closes.
     */
    override fun onResume() {
        super.onResume()
        if (homeworkId != null && classId != null) {
            statsViewModel.loadStuScoreRank(StuScoreRankRequestBean(homeworkId!!, classId!!))
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Handles visibility changes that come without a new resume; the isResumed check leaves
        // the earlier case to onResume.
        if (isVisibleToUser && isResumed && homeworkId != null && classId != null) {
            statsViewModel.loadStuScoreRank(StuScoreRankRequestBean(homeworkId!!, classId!!))
        }
    }

    companion object
    {
        /** The companion under the name DispatchingListener reads it by. */
        @JvmField
        val companion = this
    }
}
