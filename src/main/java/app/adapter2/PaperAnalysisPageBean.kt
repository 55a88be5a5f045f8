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
