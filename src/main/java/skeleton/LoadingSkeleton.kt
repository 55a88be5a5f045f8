package skeleton

/** SkeletonScreen under the name the paper list imports it by. */
typealias LoadingSkeleton = SkeletonScreen
