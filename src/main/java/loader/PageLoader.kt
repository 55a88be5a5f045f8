package loader

/** SkeletonScreen under the name the good-lesson list imports it by. */
typealias PageLoader = skeleton.SkeletonScreen
