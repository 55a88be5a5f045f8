package com.callalio.paper.activity

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import ui.paperinfo.PaperInfoMainViewModel

/**
 * Content of PaperInfoZujuanActivity: the paper generated from the breakdown table. Generation
 * starts when the page is first shown, from the beans the activity put in the view model.
 */
@Composable
fun PaperInfoZujuanSoundContent(activity: PaperInfoZujuanActivity) {
    val viewModel: PaperInfoMainViewModel = viewModel()
    GeneratedQuesPage(viewModel, "细目表组卷", onGenerate = { viewModel.generatePaper() })
}
