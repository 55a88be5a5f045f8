/*
 * Waits one second without blocking, then finishes the given activity.
 */
package com.callalio.paper.activity.paperinfozujuan

import kotlinx.coroutines.delay

suspend fun delayFinish(activity: EditeDiffAndQuesCountActivity) {
    delay(1000L)
    activity.finish()
}
