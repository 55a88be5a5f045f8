package pager

/** FragmentTabAdapter (fm, fragments, titles) under the name the feedback page builds its pager with. */
typealias TabPagerAdapter = app.ui.adapter.FragmentTabAdapter
