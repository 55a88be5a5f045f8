package com.callalio.paper.bean

/** One search history or hot-search entry. */
data class SearchRecordResponse(
    val keyword: String = ""
)
