/*
 * Callback with a single no-argument method, carrying no result or error.
 */
package app.typeface

interface FontCallback {
    fun onComplete()
}
