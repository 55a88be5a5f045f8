/*
 * Callback that stores each integer it receives as the dialog's selectedId.
 */
package com.callalio.main.dialog

internal class BasketNumberSetter(private val dialog: SaveBasketDialog) : Function1<Int, Unit> {
    override fun invoke(integer: Int) {
        dialog.selectedId = integer
    }
}
