package com.callalio.common.dialog

import com.callalio.common.bean.SubjectsResponse

/**
 * Marks the tapped subject as the only selected one and records it on the dialog: its id in
 * viewWidth, its name as title and its stage name as subtitle.
 */
class SubjectSelectHandler(private val dialog: SubjectDialog) : (SubjectsResponse.SubjectsBean) -> Unit {
    override fun invoke(subject: SubjectsResponse.SubjectsBean) {
        dialog.subjects.forEach { stage ->
            stage.subjects?.forEach { item ->
                item.isSelected = item.id == subject.id
                if (item.isSelected) dialog.subtitle = stage.stageName ?: ""
            }
        }
        dialog.viewWidth = subject.id ?: 0
        dialog.title = subject.name ?: ""
        dialog.adapter.notifyDataSetChanged()
    }
}
