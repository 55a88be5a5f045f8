package ui.paperinfo

import com.callalio.common.bean.QuesStatistic

/**
 * data is optional. Pages left without it are skipped when the paper is generated.
 */
data class PaperInfoPageBean(
    val type: Int = 0,
    var title: String? = null,
    val data: QuesStatistic? = null,
)
{
    /** data under the name the difficulty update reads. */
    val statistic get() = data
}
