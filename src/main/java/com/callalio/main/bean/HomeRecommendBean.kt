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
)
