package drawables

/** Glide's animated GIF drawable, as app.compose.util.ComposeUtils names it. */
typealias AnimatedGifDrawable = com.bumptech.glide.load.resource.gif.GifDrawable

/** Material's corner treatment of a shape, as app.compose.util.ComposeUtils names it. */
typealias CornerShape = com.google.android.material.shape.CornerTreatment
