package engine

/** Glide's loaded resource, as app.compose.util.ComposeUtils names it. */
typealias CachedResource<Z> = com.bumptech.glide.load.engine.Resource<Z>
