package app.util

/** toast.ToastUtil under the name the wrong-question book imports it by. */
typealias ToastUtil = toast.ToastUtil
