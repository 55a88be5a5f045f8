package com.callalio.common.bean

/** SubjectsResponse under the name its callers import it by. */
typealias Subject = com.callalio.common.bean.SubjectsResponse
