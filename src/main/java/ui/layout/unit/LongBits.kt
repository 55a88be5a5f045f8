package ui.layout.unit

/** The low half of a packed long, as IntPairs reads it. */
object LongBits {
    @JvmStatic
    fun lowInt(value: Long): Int = (value and 0xFFFFFFFF).toInt()
}
