package skeleton

/** SkeletonScreen under the name the politics column page imports it by. */
typealias SkeletonLoader = skeleton.SkeletonScreen
