/*
 * Compose content lambda that draws YearTitle with the stored key, ORing 0x1 into the stored
 * changed flags.
 */
package app.ui.entranceexam

import androidx.compose.runtime.Composer

class EntranceExamHomeContent(
    private val key: Int,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composerLocal: Composer, changedLocal: Int) {
        YearTitle(key, composerLocal, changedFlags or 0x1)
    }
}
