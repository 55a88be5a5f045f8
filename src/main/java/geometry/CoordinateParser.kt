package geometry

import androidx.compose.ui.unit.IntSize

/** Reads a node's measured size (the packed IntSize of the decompiled pieces) back as a size. */
object CoordinateParser {
    fun parse(size: IntSize): IntSize = IntSize(size.width, size.height)
}
