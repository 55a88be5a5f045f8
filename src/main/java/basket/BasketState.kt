package basket

import app.playback.CodeRegistry

/** The question basket's version on the server (the clientVersion a basket edit sends), as its callers name it. */
object BasketState {
    val basketId: Long get() = CodeRegistry.lastUpdateTime
}
