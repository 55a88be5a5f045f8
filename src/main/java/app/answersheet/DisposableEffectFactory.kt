/*
 * A function object that, when invoked with a DisposableEffectScope, ignores the scope and returns
 * a new HolderDisposer built from the stored holder and controller.
 */
package app.answersheet

import androidx.compose.runtime.MutableState

import androidx.compose.runtime.DisposableEffectScope

class DisposableEffectFactory(
    private val holder: MutableState<OooOo0o.o000OO_2>,
    private val controller: OooOo0o.o0000oo_2
) : (DisposableEffectScope) -> HolderDisposer {
    override fun invoke(disposableEffect: DisposableEffectScope): HolderDisposer {
        return HolderDisposer(holder, controller)
    }
}
