package app.paper.ui

/** The two-level filter popup's listener: the same as the grid popup's. */
typealias EssayFilterSelectListener = EssayFilterNameListener
