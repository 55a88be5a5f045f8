package floatwindow

import com.lzf.easyfloat.core.FloatingWindowManager

/** The app's float windows (EasyFloat's FloatingWindowManager) under the names the history lists call. */
object ComposerNodeApplier {
    fun updatePlayingState(isShow: Boolean, tag: String?, needShow: Boolean) = FloatingWindowManager.visible(isShow, tag, needShow)

    fun dismissFloat(tag: String?, force: Boolean) = FloatingWindowManager.dismiss(tag, force)

    fun getFloatHelper(tag: String?) = FloatingWindowManager.getHelper(tag)
}

/** EasyFloat's float windows under the name the paper pages import. */
typealias FloatWindowManager = com.lzf.easyfloat.core.FloatingWindowManager
