package pipeline

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

/** The knowledge and training pages' bottom sheet, as their action pieces name it; both loads close it. */
@OptIn(ExperimentalMaterialApi::class)
typealias FamousSchoolSource = ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
suspend fun FamousSchoolSource.loadKnowledge() = hide()

@OptIn(ExperimentalMaterialApi::class)
suspend fun FamousSchoolSource.loadTraining() = hide()
