package Oooo00o

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

/** The bottom sheet's state under the scrambled name the entrance-exam pieces take it by. */
@OptIn(ExperimentalMaterialApi::class)
typealias o0OO0O0_2 = ModalBottomSheetState
