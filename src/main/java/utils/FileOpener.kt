package utils

/** FileOpener under the name its callers import. */
typealias FileOpener = app.common.FileOpener
