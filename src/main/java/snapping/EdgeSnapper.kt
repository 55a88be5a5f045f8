package snapping

import android.animation.Animator
import android.view.View
import android.view.WindowManager
import side.ComposerNodeApplier

/** Makes the animators that move a floating window in when it shows and out when it hides. */
interface EdgeSnapper {
    fun createStartAnimator(
        view: View,
        layoutParams: WindowManager.LayoutParams,
        windowManager: WindowManager,
        sidePattern: ComposerNodeApplier
    ): Animator?

    fun createEndAnimator(
        view: View,
        layoutParams: WindowManager.LayoutParams,
        windowManager: WindowManager,
        sidePattern: ComposerNodeApplier
    ): Animator?
}
