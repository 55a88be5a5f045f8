package grid

/** zxing's bit matrix, as app.compose.util.ComposeUtils names it. */
typealias BitGrid = com.google.zxing.common.BitMatrix
