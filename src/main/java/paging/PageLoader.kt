package paging

/** SkeletonScreen under the name the essay list imports it by. */
typealias PageLoader = skeleton.SkeletonScreen
