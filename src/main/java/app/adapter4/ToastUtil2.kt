package app.adapter4

/** FilterColorHexAdapter under the name the first commit's files import it by. */
typealias ToastUtil2 = app.adapter4.FilterColorHexAdapter
