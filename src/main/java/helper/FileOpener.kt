package helper

/** The file opener under the name PaperDetailFragment imports it by. */
typealias FileOpener = app.common.FileOpener
