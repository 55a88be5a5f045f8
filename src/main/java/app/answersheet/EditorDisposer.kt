/*
 * Links the editor's OooOO0o call to the end of a Compose DisposableEffect, so it runs when the
 * effect leaves composition or its keys change.
 */
package app.answersheet

import Oooo00O.o000000_2
import androidx.compose.runtime.DisposableEffectResult

/**
 * 效果销毁时调用选择管理器的收尾方法。
 */
class EditorDisposer(
    private val editor: o000000_2
) : DisposableEffectResult {
    override fun dispose() {
        editor.OooOO0o()
    }
}
