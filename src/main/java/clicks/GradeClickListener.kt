package clicks

/** The click dispatcher under the name KpointSelectQuesActivity imports it by. */
typealias GradeClickListener = app.ui.listener.DispatchClickListener
