package com.callalio.common.bean

/** PoliticsPaperItemBean under the name the first commit's files import it by. */
typealias PoliticsPaperList = com.callalio.common.bean.PoliticsPaperItemBean
