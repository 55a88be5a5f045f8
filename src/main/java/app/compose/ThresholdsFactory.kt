/*
 * Supplies swipe thresholds: leaving CLOSE settles after 30% of the distance between anchors; any
 * other start needs half.
 */
package app.compose

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold

@OptIn(ExperimentalMaterialApi::class)
object ThresholdsFactory : (DrawerState, DrawerState) -> FractionalThreshold {
    override fun invoke(from: DrawerState, to: DrawerState) = if (from == DrawerState.CLOSE) FractionalThreshold(0.3f) else FractionalThreshold(0.5f)
}
