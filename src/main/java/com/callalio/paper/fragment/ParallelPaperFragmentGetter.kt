/*
 * Returns the fragment it was built with each time it is invoked.
 */
package com.callalio.paper.fragment

internal class ParallelPaperFragmentGetter(private val fragment: ParallelPaperFragment) : () -> ParallelPaperFragment {
    override fun invoke(): ParallelPaperFragment {
        val parallelPaperFragment = fragment
        return parallelPaperFragment
    }
}
