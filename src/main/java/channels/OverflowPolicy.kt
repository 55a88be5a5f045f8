package channels

/** kotlinx's channel overflow policy under the name app.io.ViewUtilsBase's createChannel imports it by. */
typealias OverflowPolicy = kotlinx.coroutines.channels.BufferOverflow
