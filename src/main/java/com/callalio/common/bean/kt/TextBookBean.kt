package com.callalio.common.bean.kt

/**
 * children defaults to null, not an empty list, so callers must null-check.
 */
data class TextBookBean(val pid: Int,
                        override val id: String,
                        override val name: String,
                        override var selected: Boolean,
                        var children: List<ChapterBean>? = null): CommonFilterBean {
    /** Nothing of its own: the compiled pieces read the Compose compiler's stability mark through it. */
    companion object
}
