package loadingview

/** SkeletonScreen under the name the question basket imports it by. */
typealias LoadingHelper = skeleton.SkeletonScreen
