package utils

import app.playback.CodeRegistry

/** The basket's server version, kept in CodeRegistry.lastUpdateTime, under the name the page picker calls. */
object BasketVersion {
    var serverVersion: Long
        get() = CodeRegistry.lastUpdateTime
        set(value) {
            CodeRegistry.lastUpdateTime = value
        }
    var version by ::serverVersion
}
