package app.filter2

import pipeline.FamousSchoolSource

// Runs both channel steps in order.
suspend fun FilterRefreshInner(channel: FamousSchoolSource) {
    // Suspends until both finish; a throw from loadFirst skips loadSecond.
    channel.loadFirst()
    channel.loadSecond()
}
