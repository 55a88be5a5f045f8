package Oooo00o

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

/** Material's ModalBottomSheetState under the scrambled name the pieces import; its hide and show as they call them. */
@OptIn(ExperimentalMaterialApi::class)
typealias o0OO0O0_2 = ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
suspend fun o0OO0O0_2.OooO0Oo() = hide()

@OptIn(ExperimentalMaterialApi::class)
suspend fun o0OO0O0_2.OooO0o() = show()

/** The sheet's values (Hidden, Expanded, HalfExpanded) under the scrambled name. */
@OptIn(ExperimentalMaterialApi::class)
typealias o0OOooO0_2 = androidx.compose.material.ModalBottomSheetValue

