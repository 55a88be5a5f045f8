package app.text

/** ToastUtil2 under the name the first commit's files import it by. */
typealias ToastUtil2 = toast.ToastUtil2
