package app.util8

/** ToastUtil2 under the name its callers import it by. */
typealias ToastUtil2 = toast.ToastUtil2
