package qrcode

/** zxing's QR code byte matrix, as app.compose.util.ComposeUtils names it. */
typealias ByteGrid = com.google.zxing.qrcode.encoder.ByteMatrix
