// Stand-in for Skeleton (com.ethanhua.skeleton), which no registry serves: its list placeholder is
// the app's skeleton.SkeletonScreen, built the same way (Builder(recyclerView).adapter(..).load(..).shimmer(..).show()).
package com.ethanhua.skeleton

typealias RecyclerViewSkeletonScreen = skeleton.SkeletonScreen
