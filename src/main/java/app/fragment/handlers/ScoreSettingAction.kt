package app.fragment.handlers

import app.click.LifecycleBinder
import com.callalio.common.bean.ScoreSettingBean
import com.callalio.main.fragment.ZujuanCenterFragment

/**
 * Sends the chosen score setting with the subject id and version; the result arrives in
 * basketUpdateScoreLiveData.
 */
class ScoreSettingAction(private val fragment: ZujuanCenterFragment) : Function1<ScoreSettingBean, Unit> {

    /**
     * @param scoreSettingBean 分值设置。
     */
    override fun invoke(scoreSettingBean: ScoreSettingBean) {
        val viewModel = fragment.basketViewModel
        val subjectId = fragment.subjectId.toString()
        val version = fragment.version.toString()
        // 仅在仓库可用时发起请求
        val repository = viewModel.repository
        // When there is no repository, nothing is sent and no message is shown.
        if (repository != null) {
            val liveData = viewModel.basketUpdateScoreLiveData
            LifecycleBinder.request(
                liveData,
                repository.api.modifyScore(subjectId, version, scoreSettingBean)
            )
        }
    }
}
