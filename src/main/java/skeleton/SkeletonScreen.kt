package skeleton

/** LoadingScreen (placeholder rows over a list) under the name the home, class list, knowledge-point and column pages import it by. */
typealias SkeletonScreen = loading.LoadingScreen
