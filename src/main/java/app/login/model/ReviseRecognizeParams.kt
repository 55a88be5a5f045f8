package app.login.model

import com.callalio.common.bean.ReviseRecognizeRequestBean

/**
 * No-arg construction gives both flags false and no list.
 */
class ReviseRecognizeParams(
    val checkedFirst: Boolean = false,
    val checkedSecond: Boolean = false,
    val recognizeList: List<ReviseRecognizeRequestBean>? = null
)
