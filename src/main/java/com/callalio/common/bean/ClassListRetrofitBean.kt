package com.callalio.common.bean

/** ClassBean under the name its callers import it by. */
typealias ClassListRetrofitBean = com.callalio.common.bean.ClassBean
