package paper.ui.photozujuan

/** The reply to cancelling a question's collect, as QuestionActionHandler names it. */
typealias CancelCollectCallback = QuestionCollectObserver
