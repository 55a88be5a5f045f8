/*
 * Zero-argument callback that asks the held HomeworkDetailFragment to request permissions when
 * invoked.
 */
package app.homework.callbacks

import com.callalio.homework.fragment.HomeworkDetailFragment

class HomeworkDetailRefresher(
    private val fragment: HomeworkDetailFragment
) : () -> Unit {
    override fun invoke() {
        fragment.requestPermissions()
    }
}
