package app.util

/** toast.ToastUtil2 under the name OnClickDispatcher imports it by. */
typealias ToastUtil2 = toast.ToastUtil2
