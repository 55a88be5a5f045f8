package com.callalio.paper.fragment

import androidx.compose.runtime.Composable
import app.paper.parallel.ParallelPaperView

internal class PlayParallelAudioAction(private val fragment: ParallelPaperFragment) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Gives the view the fragment's player and audio URL, plus a getter that returns this same
        // fragment.
        ParallelPaperView(
            player = fragment.mediaPlayer,
            audioUrl = fragment.audioUrl,
            getFragment = ParallelPaperFragmentGetter(fragment),
        )
    }
}
