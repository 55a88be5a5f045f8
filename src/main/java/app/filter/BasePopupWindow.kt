package app.filter

/** BasePopupWindow2, under the name the homework list's popups extend. */
typealias BasePopupWindow = BasePopupWindow2
