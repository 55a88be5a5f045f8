package elite

/** The locked question's button action under the name EliteDetailActivity imports it by. */
typealias LockedQuestionListener = app.paper.ui.ButtonStateAction
