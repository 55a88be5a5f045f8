package app.quesstat

/** ui.paperinfo.HardTypeBean under the name the difficulty update imports it by. */
typealias HardType = ui.paperinfo.HardTypeBean
