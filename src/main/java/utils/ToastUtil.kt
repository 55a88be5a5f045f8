package utils

/** The bar with an icon over a view (SnackbarUtil) under the name the knowledge-point list calls it by. */
typealias ToastUtil = util.SnackbarUtil
