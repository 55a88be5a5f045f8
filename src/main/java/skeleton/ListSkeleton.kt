package skeleton

/** SkeletonScreen under the name the history paper list imports it by. */
typealias ListSkeleton = SkeletonScreen
