package pipeline

/** The bottom sheet's state under the name the book's and the schools' pieces import (they hide it). */
@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
typealias FamousSchoolSource = androidx.compose.material.ModalBottomSheetState
