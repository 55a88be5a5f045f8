package pagestate

/** skeleton.SkeletonScreen under the name the search page imports it by. */
typealias PageStateHelper = skeleton.SkeletonScreen
