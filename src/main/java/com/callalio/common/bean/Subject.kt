package com.callalio.common.bean

/** SubjectsResponse under the name the first commit's files import it by. */
typealias Subject = com.callalio.common.bean.SubjectsResponse
