package com.callalio.common.bean

/** ClassBean under the name the first commit's files import it by. */
typealias ClassListRetrofitBean = com.callalio.common.bean.ClassBean
