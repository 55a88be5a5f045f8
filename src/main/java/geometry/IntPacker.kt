package geometry

import ui.layout.unit.IntPairs

/** IntPairs' packing under the name its repackPair calls. */
object IntPacker {
    @JvmStatic
    fun pack(high: Int, low: Int): Long = IntPairs.packIntPair(high, low)
}
