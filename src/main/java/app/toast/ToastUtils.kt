package app.toast

/** toast.ToastUtil2 under the name the share callbacks import it by. */
typealias ToastUtils = toast.ToastUtil2
