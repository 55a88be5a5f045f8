/*
 * Turns layout constraints into an image size. Each measure publishes its incoming constraints
 * into an observable state, and size() suspends until that state yields the first usable size. The
 * layout itself passes through, measuring the child with the same constraints and placing it at
 * the origin.
 */
package app.imageload

import app.compose.layout.IndividualEliteItemLambda
import app.compose.layout.Measurable
import app.compose.layout.MeasureResult
import app.compose.layout.MeasureScope
import app.compose.observable.mutableObservableValueOf
import app.compose.state.FlowCollector
import app.compose.state.ObservableValue
import app.imageload.size.Dimension
import app.imageload.size.HomeworkListAdapter
import app.imageload.size.IntrinsicSizeSource
import app.util3.first
import ui.layout.unit.Constraints

class SizeResolver : IntrinsicSizeSource, IndividualEliteItemLambda {
    /**
     * If these starting constraints have room in both directions, size() can resolve from them
     * before any measure pass.
     */
    private val sizeState = mutableObservableValueOf(Constraints(defaultSize))

    /**
     * Only the first emitted size is taken, so later constraint changes do not alter a result
     * already returned.
     */
    override suspend fun size(): HomeworkListAdapter = ResolverFlow(sizeState).first()

    override fun measure(scope: MeasureScope, measurable: Measurable, constraints: Long): MeasureResult {
        // Publish the incoming constraints so that pending size() calls can resolve.
        sizeState.value = Constraints(constraints)
        val placeable = measurable.measure(constraints)
        return scope.layout(placeable.width, placeable.height, emptyMap()) {
            placeable.place(0, 0)
        }
    }

    private class ResolverFlow(
        private val source: ObservableValue<Constraints>
    ) : ObservableValue<HomeworkListAdapter> {
        override suspend fun collect(collector: FlowCollector<HomeworkListAdapter>) = source
            .collect(FlowCollector {
                // Bounded directions become their maximum in pixels, unbounded ones
                // Dimension.Undefined; a zero maximum in either direction is skipped rather than
                // emitted, so collection waits for the next value.
                val size = when {
                    // Constraints without room in either direction resolve no size.
                    it.maxWidth == 0 || it.maxHeight == 0 -> null
                    else -> HomeworkListAdapter(
                        width = if (it.hasBoundedWidth) Dimension.Pixels(it.maxWidth) else Dimension.Undefined,
                        height = if (it.hasBoundedHeight) Dimension.Pixels(it.maxHeight) else Dimension.Undefined
                    )
                }
                size?.let {
                    collector.emit(it)
                }
            })
    }
}
