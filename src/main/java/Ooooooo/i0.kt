package Ooooooo

/** PointerInputScope under the name the first commit's files import it by. */
typealias i0 = androidx.compose.ui.input.pointer.PointerInputScope
