/*
 * Runs the paper menu entry picked in ZujuanCenterFragment by index 0 to 4: edit sections, share,
 * paper analysis, preview or score setting. Each branch reads the fragment's questions, subjectId,
 * paperName or basketViewModel at the moment of the call. Any other index does nothing.
 */
package app.fragment.handlers

import app.callback.Router
import app.click.LifecycleBinder
import app.login.model.PaperPreviewQListEvent
import app.ui.click.ShareHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.callalio.common.base.BaseApplication
import com.callalio.common.bean.GetShareParamsBean
import com.callalio.main.dialog.EditQuesTypeDialog
import com.callalio.main.fragment.ZujuanCenterFragment
import org.greenrobot.eventbus.EventBus as EventDispatcher

class PaperMenuAction(
    private val fragment: ZujuanCenterFragment,
) : Function1<Int, Unit> {

    /**
     * 实现 Function1 接口的 invoke 方法。
     *
     * @param which 菜单项的索引。
     */
    override fun invoke(which: Int) {
        when (which) {
            0 -> { // 编辑题型
                // Each question's sortId is set to its list index, which the arithmetic in
                // SectionSwapAction depends on; for example, the third question gets sortId 2.
                fragment.questions.forEachIndexed { index,value ->
                    value.sortId = index
                }
                // Only section headers go to the dialog, and the same mutable list object is also
                // handed to QuestionNameEditor.
                val sectionsToBeEdited = fragment.questions.filter { it.isSection }.toMutableList()
                // activity!! throws if the fragment is detached; the dialog is shown with an empty
                // tag.
                EditQuesTypeDialog(
                    sectionsToBeEdited,
                    QuestionNameEditor(fragment, sectionsToBeEdited),
                    SectionSwapAction(fragment),
                    SectionRefreshAction(fragment),
                ).show(fragment.activity!!.supportFragmentManager.beginTransaction(), "")

            }

            1 -> { // 分享
                ShareHelper(fragment).setData(
                    GetShareParamsBean(null, fragment.subjectId.toString(), "BASKET"), fragment.questions
                )

            }

            2 -> { // 试卷分析
                // The analysis page gets page type BASKET, the subject id as text and the fixed
                // paper id "0".
                ARouter.getInstance().build("/main/PaperAnalysisActivity")
                    .withString("page_type", "BASKET")
                    .withString("subject_id", fragment.subjectId.toString())
                    .withString("PAPER_ID", "0")
                    .navigation()
            }

            3 -> { // 预览
                // 跳转试卷预览页
                Router.navigateTo("/paper/PaperPreviewActivity")

                // The full question list goes through the application object, while the event
                // carries only ids, the paper name and flags; it is sticky, as the preview
                // subscribes for it only once it has started.
                BaseApplication.getInstance().setPaperQuesList(fragment.questions)
                // The event is posted after navigateTo and after the question list is stored.
                EventDispatcher.getDefault().postSticky(
                    PaperPreviewQListEvent(
                        fragment.subjectId.toString(),
                        fragment.paperName,
                        -1, 1,
                        "0", false, "BASKET",
                    )
                )

            }

            4 -> { // 分值设置
                // The score setting request is made only when the view model has a repository.
                // LifecycleBinder.request receives scoreSettingLiveData together with the
                // getScoreSetting call; without a repository, nothing happens.
                val viewModel = fragment.basketViewModel
                val subjectId = fragment.subjectId
                val repository = viewModel.repository
                if (repository != null) {
                    val liveData = viewModel.scoreSettingLiveData
                    LifecycleBinder.request(liveData, repository.apiService.getScoreSetting(subjectId))
                }

            }
        }
    }
}
