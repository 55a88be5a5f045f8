package com.callalio.main.bean

import com.callalio.common.bean.EliteBean
import com.callalio.common.bean.PaperBean
import com.callalio.common.bean.PaperDetailResponse
import com.callalio.common.bean.Question

/**
 * Not a data class, so equals compares identity. Every section is nullable and may be absent
 * independently.
 */
class HomeRecommendBean(
    val papers: ArrayList<PaperBean>? = null,
    val questions: ArrayList<Question>? = null,
    val specials: ArrayList<HomeEliteSpecialBean>? = null,
    val vipPapers: List<PaperDetailResponse>? = null,
    val elitePapers: List<EliteBean>? = null,
    val paperSource: String? = null,
    val collegeExamBean: CollegeExamInfoBean? = null
) {
    /** The cards as the home page builds them: the exam info card, or a paper list with its source tag. */
    constructor(
        collegeExamInfo: CollegeExamInfoBean? = null,
        teldeTixSearch: List<PaperDetailResponse>? = null,
        eliteSearch: List<EliteBean>? = null,
        tag: String? = null
    ) : this(vipPapers = teldeTixSearch, elitePapers = eliteSearch, paperSource = tag, collegeExamBean = collegeExamInfo)
}
