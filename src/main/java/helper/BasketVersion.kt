package helper

import app.playback.CodeRegistry

/** The basket's server version (CodeRegistry.lastUpdateTime) under the name the question compilation page sets. */
object BasketVersion {
    var serverVersion: Long
        get() = CodeRegistry.lastUpdateTime
        set(value) {
            CodeRegistry.lastUpdateTime = value
        }
}
