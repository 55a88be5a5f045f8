package options

/** Glide's load options, as app.compose.util.ComposeUtils names them. */
typealias LoadOptions = com.bumptech.glide.load.Options
