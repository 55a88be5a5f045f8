package util

/** Opens a downloaded file (FileOpener) under the name the elite album calls it by. */
typealias FileOpenUtil = app.common.FileOpener
