// Stand-in for EasyFloat (com.lzf.easyfloat), which no registry serves.
// Floating views by tag.
package com.lzf.easyfloat.core

import java.util.concurrent.ConcurrentHashMap

object FloatingWindowManager {
    private const val DEFAULT_TAG = "default"
    val windowMap = ConcurrentHashMap<String, FloatingWindowHelper>()

    @JvmStatic
    fun getHelper(tag: String?): FloatingWindowHelper? = windowMap[tag ?: DEFAULT_TAG]

    fun add(helper: FloatingWindowHelper) {
        val tag = helper.config.floatTag ?: DEFAULT_TAG
        windowMap.remove(tag)?.remove()
        windowMap[tag] = helper
    }

    /** Shows or hides the float; needShow is kept for the library's signature. */
    @JvmStatic
    fun visible(isShow: Boolean, tag: String?, needShow: Boolean) {
        getHelper(tag)?.setVisible(isShow)
    }

    @JvmStatic
    @JvmOverloads
    fun dismiss(tag: String?, force: Boolean = false) {
        windowMap.remove(tag ?: DEFAULT_TAG)?.remove()
    }
}
