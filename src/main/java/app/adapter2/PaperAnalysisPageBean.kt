package app.adapter2

import entity.ItemTypeProvider

/**
 * Only itemType is required; texts default to empty, list to null, flags to false.
 */
data class PaperAnalysisPageBean(
    override val itemType: Int,
    val text1: String = "",
    val text2: String = "",
    val text3: String = "",
    val text4: String = "",
    val list: MutableList<PaperAnalysisPieBean>? = null,
    val isTitle:Boolean= false,
    val isLast:Boolean= false,
    val isQuesType:Boolean= false,
    /** A row opened under another by its "more" button, and whether a row shows its text in full. */
    var existMore: Boolean = false,
    var isExpand: Boolean = false,
) : ItemTypeProvider
{
    /** A text row under the names the paper analysis page builds it by: isFirst a title row, maxColumnShow a type row. */
    constructor(
        itemType: Int,
        text1: String = "",
        text2: String = "",
        text3: String = "",
        text4: String = "",
        isFirst: Boolean,
        isLast: Boolean = false,
        maxColumnShow: Boolean = false
    ) : this(itemType, text1, text2, text3, text4, null, isFirst, isLast, maxColumnShow)

    /** The pie chart row, as the paper analysis page builds it. */
    constructor(itemType: Int, chartPieBean: List<PaperAnalysisPieBean>) : this(itemType, list = chartPieBean.toMutableList())
}
