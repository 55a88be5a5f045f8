package paper.ui.photozujuan

/** The wrong-question dialog's confirm, under the name FilterDialogBinder creates it by: FilterScoreClickListener. */
typealias ConfirmFilterClickListener = FilterScoreClickListener
