/*
 * Composes ParallelPaperView from the fragment's media player and float tag, with a getter that
 * hands back this same fragment.
 */
package com.callalio.paper.fragment

import androidx.compose.runtime.Composable
import app.paper.parallel.ParallelPaperView

internal class PlayParallelAudioAction(private val fragment: ParallelPaperFragment) {
    @Composable
    operator fun invoke() {
        ParallelPaperView(
            mediaPlayer = fragment.mediaPlayer,
            floatTag = fragment.getFloatTag(),
            getFragmentListener = ParallelPaperFragmentGetter(fragment),
        )
    }
}
