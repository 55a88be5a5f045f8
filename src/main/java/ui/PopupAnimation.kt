package ui

/** How a popup comes in; DEFAULT is the dialog library's own. */
enum class PopupAnimation { DEFAULT }
