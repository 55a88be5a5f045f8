/*
 * Applies a structure's note to the first scoreSetting structure with the same name, setting every
 * item and child score to it; indexOfFirst returns -1 when no name matches, so nothing changes.
 */
package com.callalio.main.dialog

import com.callalio.common.bean.ScoreStructure

internal class StructureNoteUpdater(private val dialog: QuesScoreSettingDialog) :
    Function1<ScoreStructure, Unit> {
    override fun invoke(structure: ScoreStructure) {
        val index = dialog.scoreSetting.structures.indexOfFirst { it.name == structure.name }
        if (index >= 0 && index < dialog.scoreSetting.structures.size) {
            val localStructure = dialog.scoreSetting.structures[index]
            localStructure.note = structure.note
            localStructure.list.forEach {
                it.score = localStructure.note
                it.childQuesNo?.forEach { sub ->
                    sub.score = localStructure.note
                }
            }
        }
    }
}
