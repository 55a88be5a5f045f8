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
{
    /** The constructor as the Java answer-sheet screens call it: each argument whose bit is set in [defaults] (1, 2, 4 in order) takes its default. */
    constructor(checkedFirst: Boolean, checkedSecond: Boolean, recognizeList: List<ReviseRecognizeRequestBean>?, defaults: Int) : this(
        checkedFirst && defaults and 1 == 0,
        checkedSecond && defaults and 2 == 0,
        if (defaults and 4 != 0) null else recognizeList
    )
}
