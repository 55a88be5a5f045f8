package com.callalio.common.bean

/** PoliticsPaperItemBean under the name its callers import it by. */
typealias PoliticsPaperList = com.callalio.common.bean.PoliticsPaperItemBean
