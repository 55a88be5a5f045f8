/*
 * Callback through which a download reports bytes read, total and completion.
 */
package com.callalio.common.download

interface DownloadProgressListener {
    fun progress(readLength: Long, totalLength: Long, done: Boolean)
}
