package app.quesstat

/** ui.paperinfo.PaperInfoPageBean under the name the difficulty update imports it by. */
typealias QuesStatisticItem = ui.paperinfo.PaperInfoPageBean
