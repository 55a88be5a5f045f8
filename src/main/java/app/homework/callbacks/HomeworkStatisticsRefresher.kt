/*
 * Zero-argument callback that asks the held HomeworkStatisticsFragment to request permissions each
 * time it is invoked.
 */
package app.homework.callbacks

import com.callalio.homework.fragment.HomeworkStatisticsFragment

class HomeworkStatisticsRefresher(
    private val fragment: HomeworkStatisticsFragment
) : () -> Unit {
    override fun invoke() {
        fragment.requestPermissions()
    }
}
