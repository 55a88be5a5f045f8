package pipeline

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

/** The bottom sheet's state under the name the pieces import: the book's and the schools' pieces hide it, the knowledge and training pages' loads close it. */
@OptIn(ExperimentalMaterialApi::class)
typealias FamousSchoolSource = ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
suspend fun FamousSchoolSource.loadKnowledge() = hide()

@OptIn(ExperimentalMaterialApi::class)
suspend fun FamousSchoolSource.loadTraining() = hide()
