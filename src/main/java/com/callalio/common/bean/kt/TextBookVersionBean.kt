package com.callalio.common.bean.kt

/**
 * children holds TextBookBean items, which hold ChapterBean items; either level may be null.
 */
data class TextBookVersionBean(val pid: Int,
                               override val id: String,
                               override val name: String,
                               override var selected: Boolean,
                               var children: List<TextBookBean>? = null): CommonFilterBean {
    /** Nothing of its own: the compiled pieces read the Compose compiler's stability mark through it. */
    companion object
}
