package app.errors

/** ComposeUtils (its throwInvalidApplier) under the name the photo list's loading row imports. */
typealias ComposeUtils = app.compose.util.ComposeUtils
