package loading

/** SkeletonScreen (placeholder rows over a list) under the name the orders and history specials pages import it by. */
typealias LoadingScreen = skeleton.SkeletonScreen
