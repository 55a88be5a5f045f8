package select

/** 智能选题's view model: the settings of the smart paper (PaperSettingViewModel). */
typealias SmartSelectViewModel = app.ixrerix.PaperSettingViewModel
