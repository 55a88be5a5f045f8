package app.viewmodel

/** The paper-structure page's view model is the question-type setting one. */
typealias PaperStructViewModel = app.questype.QuesTypeSettingViewModel
