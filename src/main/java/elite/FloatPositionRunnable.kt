package elite

/** The album detail's basket float, placed once the toolbar is laid out: EliteDetailPopupTask. */
typealias FloatPositionRunnable = app.paper.ui.EliteDetailPopupTask
