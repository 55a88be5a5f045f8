/*
 * Pushes an edited row's score into the dialog's scoreSetting: a top-level item with the same id
 * takes the score, plus its first child when the row is type 2; for every other item, any child
 * with matching quesNo and typeNo takes it too, across all structures.
 */
package com.callalio.main.dialog

internal class ScoreItemUpdater(private val dialog: QuesScoreSettingDialog) :
    Function1<com.callalio.common.bean.ScoreItem, Unit> {
    override fun invoke(item: com.callalio.common.bean.ScoreItem) {
        dialog.scoreSetting.structures.forEach { structure ->
            structure.list.forEach {
                if (it.id == item.id) {
                    it.score = item.score
                    if (item.itemType == 2) {
                        // the first child is shown together with its parent item
                        it.childQuesNo?.firstOrNull()?.score = item.score
                    }
                } else {
                    // Example: editing the row for quesNo 3, typeNo 1 updates that child under
                    // whichever parent holds it.
                    it.childQuesNo?.let { sub ->
                        if (sub.isNotEmpty()) {
                            sub.forEach { childItem ->
                                if (childItem.quesNo == item.quesNo && childItem.typeNo == item.typeNo) {
                                    childItem.score =
                                        item.score
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
