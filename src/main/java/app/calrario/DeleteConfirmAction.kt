/*
 * Shows a two-button confirmation dialog before deleting a folder or a paper, and hands the
 * confirm button a ScopeLaunchLambda built from the item, its folder flag, the view model and a
 * page number derived from pageCount. The cast below requires the context to be a BaseActivity.
 * Any exception while building or showing the dialog goes to CrashReport instead of propagating.
 */
package app.calrario

import android.content.Context
import app.ui.click.MessageBinders.DefaultTwoButtonMessageBinder
import com.kongzue.dialogx.dialogs.MessageDialog
import com.tencent.bugly.crashreport.CrashReport
import com.callalio.common.base.BaseActivity

class DeleteConfirmAction(
    private val pageCount: Int,
    private val viewModel: CalraRioViewModel,
    private val context: Context
) : (Int, Boolean) -> Unit {
    override fun invoke(page: Int, isDir: Boolean) {
        // Integer division gives pageCount / 10 + 1, so 25 becomes "3" and 30 becomes "4". The
        // string has no dot, so the next line parses it back unchanged.
        val realPageCount = ((pageCount + 10) / 10).toString()
        val pageNumber = realPageCount.substringBefore(".").toInt()
        (context as BaseActivity).run {
            try {
                MessageDialog.build(
                    DefaultTwoButtonMessageBinder(
                        "",
                        "确认要删除该${if (isDir) "文件夹" else "试卷"}?",
                        "取消",
                        NoopUnitSupplierAlt,
                        "确定",
                        ScopeLaunchLambda(
                            isDir,
                            viewModel,
                            page,
                            pageNumber
                        ),
                        false
                    )
                )?.show()
            } catch (e: Exception) {
                CrashReport.postCatchedException(e)
            }
        }
    }
}
