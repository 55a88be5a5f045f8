/*
 * Seek callback that forwards each position unchanged to viewModel.onSeek.
 */
package app.paper.parallel

internal class SeekHandler(
    private val viewModel: ParallelPaperViewModel,
) : (Int) -> Unit {
    override fun invoke(position: Int) = viewModel.onSeek(position)
}
