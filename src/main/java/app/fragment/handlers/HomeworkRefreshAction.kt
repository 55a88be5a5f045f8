/*
 * Refresh action whose only step is asking HomeworkFragment for storage permissions.
 */
package app.fragment.handlers

import com.callalio.main.fragment.HomeworkFragment

class HomeworkRefreshAction(private val fragment: HomeworkFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.requestStoragePermissions()
    }
}
