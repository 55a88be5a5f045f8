package loading

/** LoadingScreen under the name the score detail list imports it by. */
typealias PageLoader = LoadingScreen
