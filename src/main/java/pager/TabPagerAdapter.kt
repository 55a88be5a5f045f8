package pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.ui.adapter.FragmentTabAdapter

/** The tab pager's adapter with its arguments in the reply list's order. */
fun TabPagerAdapter(fragments: List<Fragment>, titles: List<String>, fm: FragmentManager) = FragmentTabAdapter(fm, fragments, titles)
