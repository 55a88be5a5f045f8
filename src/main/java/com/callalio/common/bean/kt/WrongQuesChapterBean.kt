package com.callalio.common.bean.kt

/**
 * Only id and name lack defaults and must be supplied. Children may be null.
 */
data class WrongQuesChapterBean(
        var wrongQuesCount: Int = 0,
        val leaf: Boolean = false,
        val pid: Int = 0,
        override val id: String,
        override val name: String,
        override var selected: Boolean = false,
        var expand: Boolean = false,
        var children: List<WrongQuesChapterBean>? = null
) : CommonFilterBean {
    /** Nothing of its own: the compiled pieces read the Compose compiler's stability mark through it. */
    companion object
}
