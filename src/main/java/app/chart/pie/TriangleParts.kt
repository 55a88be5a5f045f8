package app.chart.pie

import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point

/** Makers of the Triangle view's drawing objects, each taken once through a lazy holder. */
object PointProvider : () -> Point {
    override fun invoke() = Point()
}

object PointFactory : () -> Point {
    override fun invoke() = Point()
}

object PathFactory : () -> Path {
    override fun invoke() = Path()
}

object PaintFactory : () -> Paint {
    override fun invoke() = Paint()
}

object Initializers {
    @JvmField
    val SECOND_POINT: () -> Point = { Point() }
}
