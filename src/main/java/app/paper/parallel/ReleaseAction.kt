/*
 * No-argument action that calls viewModel.release() each time it runs.
 */
package app.paper.parallel

internal class ReleaseAction(
    private val viewModel: ParallelPaperViewModel,
) : () -> Unit {
    override fun invoke() = viewModel.release()
}
