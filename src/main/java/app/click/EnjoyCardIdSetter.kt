package app.click

import kotlin.jvm.internal.Ref

/** Stores the chosen value in the shared ref. */
class EnjoyCardIdSetter(val cardIdRef: Ref.IntRef) : (Int) -> Unit {
    override fun invoke(id: Int) {
        cardIdRef.element = id
    }
}
