package shape

// Material's shape pieces, as app.compose.util.ComposeUtils names them.

typealias CutCorner = com.google.android.material.shape.CutCornerTreatment

typealias RoundedCorner = com.google.android.material.shape.RoundedCornerTreatment

typealias ElevatedShapeDrawable = com.google.android.material.shape.MaterialShapeDrawable
