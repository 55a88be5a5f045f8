/*
 * Packs two ints into one long, with the first int in the high half.
 */
package ui.layout.unit

import geometry.IntPacker

object IntPairs {
    @JvmStatic
    fun packIntPair(v1: Int, v2: Int): Long {
        // Masking stops a negative v2 from sign-extending over v1, so (1, -1) gives 0x1FFFFFFFF.
        return (v1.toLong() shl 32) or (v2.toLong() and 0xFFFFFFFF)
    }

    @JvmStatic
    fun repackPair(v: Long): Long {
        val x1 = v shr 32
        val x2 = LongBits.lowInt(v)
        return IntPacker.pack(x1.toInt(), x2)
    }
}
