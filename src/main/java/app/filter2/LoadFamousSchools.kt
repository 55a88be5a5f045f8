/*
 * Suspends until the given source's loadSchools call completes.
 */
package app.filter2

import pipeline.FamousSchoolSource

suspend fun loadFamousSchools(flow: FamousSchoolSource) {
    flow.loadSchools()
}
