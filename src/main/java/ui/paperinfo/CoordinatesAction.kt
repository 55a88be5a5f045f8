package ui.paperinfo

import androidx.compose.runtime.MutableState

internal class CoordinatesAction(
    private val coordinatesState: MutableState<Int>,
) : Function1<o00O0O.o000oOoO_2, Unit> {
    /**
     * Each call overwrites the state, so it holds only the most recent layout result.
     */
    override fun invoke(coordinates: o00O0O.o000oOoO_2) {
        // Stores the rounded position taken from the layout coordinates
        coordinatesState.value =
            o0O0oO0o.o000oOoO_2.OooOo0(OoooOo0.o0_2.OooO0o0(o00O0O.o0OoOo0_2.OooO0o(coordinates)))
    }
}
