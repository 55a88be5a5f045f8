package pageload

/** The list's placeholder rows under the name ChapterSelectQuesActivity imports them by. */
typealias PageLoader = skeleton.SkeletonScreen
