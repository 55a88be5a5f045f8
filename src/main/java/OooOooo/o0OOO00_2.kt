package OooOooo

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

// Compose's corner size and rounded shape under the scrambled names the compiled tab indicator makes them by.

/** A corner of [size] dp. */
fun o0OOO00_2(size: Float): CornerSize = CornerSize(size.dp)

typealias o0OOO0OO_2 = RoundedCornerShape
