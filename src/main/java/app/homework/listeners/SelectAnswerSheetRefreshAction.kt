/*
 * Callback whose only work is to call requestPermissions on the select-answer-sheet activity, and
 * it keeps no state of its own.
 */
package app.homework.listeners

import com.callalio.homework.activity.HomeworkSelectAnswerSheetActivity

class SelectAnswerSheetRefreshAction(val selectSheetActivity: HomeworkSelectAnswerSheetActivity) :
    () -> Unit {
    override fun invoke() {
        selectSheetActivity.requestPermissions()
    }

}
