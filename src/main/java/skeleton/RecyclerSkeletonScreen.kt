package skeleton

/** SkeletonScreen under the name the composition centre imports it by. */
typealias RecyclerSkeletonScreen = SkeletonScreen
