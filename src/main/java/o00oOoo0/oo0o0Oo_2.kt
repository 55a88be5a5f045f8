package o00oOoo0

import composables.Composables

/** Compose's invalidApplier under the scrambled name the count button calls. */
object oo0o0Oo_2 {
    fun OooOOOo() = Composables.invalidApplier()
}
