/*
 * Dispatches the option chosen for one student: key 0 opens EditStuDialog prefilled with the
 * student's name and number, and key 1 asks for confirmation before RemoveStudentAction runs.
 */
package app.ui.listener

import com.kongzue.dialogx.dialogs.MessageDialog
import com.tencent.bugly.crashreport.CrashReport
import com.callalio.common.bean.StudentBean
import com.callalio.me.activity.ClassDetailActivity
import com.callalio.me.dialog.EditStuDialog
import message.MessageBinders

class StudentOptionsAction(val activity: ClassDetailActivity, val student: StudentBean) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // The argument must be a Number; any key other than 0 or 1 only closes loadingDialog3.
        val key = (p1 as Number).toInt()
        activity.loadingDialog3?.dismiss()

        when (key) {
            0 -> {
                EditStuDialog(student.name, student.studentNo, EditStudentAction(activity, student))
                    .show(activity.supportFragmentManager, "")
            }
            // 删除
            1 -> {
                // 删除学生提示弹窗
                val removeStudentDialog = RemoveStudentAction(activity, student)
                // Building or showing the dialog can throw; the exception is reported through
                // CrashReport instead of crashing, and no dialog appears.
                try {
                    val dialog = MessageDialog
                        .build(
                            MessageBinders.DefaultTwoButtonMessageBinder(
                                title = "确认删除该学生信息吗？",
                                message = "删除后，该学生信息将从班级移除",
                                cancelButton = "取消",
                                cancelListener = UnitNoOpAction,
                                okButton = "确定",
                                okListener = removeStudentDialog,
                                false
                            )
                        )
                    dialog?.show(activity)
                } catch (e: Exception) {
                    CrashReport.postCatchedException(e)
                }
            }
        }
    }
}
