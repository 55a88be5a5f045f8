package skeleton

/** LoadingScreen (placeholder rows over a list) under the name the paper search page imports it by. */
typealias LoadingScreen = loading.LoadingScreen
