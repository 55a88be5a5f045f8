package app.callback

/** Compose's RGB colour space (whose transfer curve CallbackDispatcher2 clamps) under the name CallbackDispatcher2 casts to. */
typealias RangedFunction = androidx.compose.ui.graphics.colorspace.Rgb
