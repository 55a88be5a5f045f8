package app.filter2

// Marks the class filter items, stages and subjects that match the current selection.
internal fun syncFilterSelection(viewModel: WrongQuesHomeViewModel) {
    // Items of filters other than "201" keep their current flags.
    viewModel.filterStatus.normalFilterList.forEach { filter ->
        // "201" is the filter whose items are matched against the selected class
        if (filter.id == "201") {
            filter.items.forEach { item ->
                item.selected = item.id == viewModel.filterStatus.selectedClass.value?.id
            }
        }
    }
    // With no stage or subject selected, only entries whose own id is null stay selected.
    viewModel.filterStatus.subjectsList.forEach { subject ->
        subject.selected = subject.id == viewModel.filterStatus.selectedStage.value?.id
        subject.subjects.forEach {
            it.selected = it.id == viewModel.filterStatus.selectedSubject.value?.id
        }
    }
}
