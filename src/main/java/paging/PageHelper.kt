package paging

/** SkeletonScreen under the name the politics hot questions page imports it by. */
typealias PageHelper = skeleton.SkeletonScreen
