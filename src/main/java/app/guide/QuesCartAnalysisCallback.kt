/*
 * Handles the basket analysis replies. onChanged unwraps the nested reply and reports failures. On
 * success it either rebuilds the activity's row list and refreshes its adapter, or stores the
 * document address and starts the download once storage permission is held. The activity's items,
 * adapter and downloadUrl are the shared state this class writes.
 */
package app.guide

import android.Manifest
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import app.adapter2.PaperAnalysisPieBean
import app.homework.QuesCartAnalysisBean
import com.callalio.common.bean.PaperAnalysisBean
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.main.activity.QuesCartAnalysisActivity
import app.loading.LoadingDialog

/**
 * The basket analysis's replies. Kind 0: the analysis, shown as the page's rows (the type and count table, the
 * difficulty chart, the spec table by section); kind 1: the address of its document, which is downloaded once
 * storage may be written (request code 1 asks first). A failed reply is told.
 */
class QuesCartAnalysisCallback(private val activity: QuesCartAnalysisActivity, private val kind: Int) : Observer<RetrofitBaseBean<*>> {
    override fun onChanged(result: RetrofitBaseBean<*>) {
        // The observed result wraps a second reply whose data is the payload, so a missing inner
        // reply and a missing payload both count as a failure.
        val reply = result.data as RetrofitBaseBean<*>?
        val data = reply?.data
        if (data == null) {
            LoadingDialog.dismiss()
            // The message falls back from the inner reply to the outer one, then to a fixed
            // network-error text.
            activity.createInfoDialog(reply?.msg ?: result.msg ?: "网络异常，请重试")
            return
        }
        // Any kind other than 0 is taken as the download address.
        if (kind == 0) show(data as PaperAnalysisBean) else download(data as String)
    }

    private fun show(bean: PaperAnalysisBean) {
        val rows = activity.items
        // The list is cleared first so that a repeated reply replaces the rows instead of adding a
        // second copy.
        rows.clear()
        rows.add(QuesCartAnalysisBean(0, "题型与数量"))
        rows.add(QuesCartAnalysisBean(1, "题型", "数量", isTitle = true))
        bean.quesTypeStatistics.forEachIndexed { index, type ->
            rows.add(QuesCartAnalysisBean(1, type.name, type.quesCount, isLast = index == bean.quesTypeStatistics.lastIndex))
        }
        rows.add(QuesCartAnalysisBean(0, "整体难度：${bean.paperDiff.name}"))
        rows.add(QuesCartAnalysisBean(3, list = bean.quesDiffStatistics.map { PaperAnalysisPieBean(it.id, it.name, it.quesCount.toInt()) }.toMutableList()))
        rows.add(QuesCartAnalysisBean(4, "细目表"))
        rows.add(QuesCartAnalysisBean(2, "题号", "难度", "知识点", "备注", isTitle = true))
        bean.structures.forEach { section ->
            rows.add(QuesCartAnalysisBean(2, section.quesTypeNo + section.name, isQuesType = true))
            // Each question's knowledge names are joined with a full-width semicolon, so points A
            // and B give "A；B"; isLast marks the section's final row.
            section.list.forEachIndexed { index, question ->
                rows.add(QuesCartAnalysisBean(2, question.quesNo, question.diff.name, question.knowledges.joinToString("；") { it.name },
                    question.childTypeName ?: "", isLast = index == section.list.lastIndex))
            }
        }
        activity.adapter.notifyDataSetChanged()
        LoadingDialog.dismiss()
    }

    private fun download(url: String) {
        activity.downloadUrl = url
        val storage = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (helper.PermissionHelper.hasPermissions(activity, storage)) activity.startDownload()
        else ActivityCompat.requestPermissions(activity, storage, 1)
    }
}
