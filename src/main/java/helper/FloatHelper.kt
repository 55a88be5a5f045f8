package helper

import com.lzf.easyfloat.core.FloatingWindowManager

/** A page's floating window, known by its tag: dismiss takes it off the screen. */
class FloatHelper(private val tag: String) {
    fun dismiss() = FloatingWindowManager.dismiss(tag)
}
