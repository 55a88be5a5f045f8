package paperinfo

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.callalio.common.bean.QuesStatistic
import com.callalio.paper.bean.PaperInfoGenerateBean
import ui.paperinfo.HardTypeBean
import ui.paperinfo.PaperInfoPageBean
import ui.paperinfo.generatePaperScreen

/**
 * generatePaperScreen in the form that PaperInfoPageContent, the activity's content lambda, calls it
 * (its compiled form, with the composer and change flags).
 */
fun PaperGenerateScreen(
    subjectId: String,
    pageList: List<PaperInfoPageBean>,
    hardTypeList: List<HardTypeBean>,
    changeHardTypeClick: (QuesStatistic, HardTypeBean) -> Unit,
    generateClick: (ArrayList<PaperInfoGenerateBean>) -> Unit,
    composer: Composer,
    changed: Int
) {
    val content: @Composable () -> Unit = { generatePaperScreen(subjectId, pageList, hardTypeList, changeHardTypeClick, generateClick) }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, changed)
}
