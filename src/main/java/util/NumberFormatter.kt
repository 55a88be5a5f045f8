package util

/**
 * Chinese numerals for one-based list positions: 3 → 三, 10 → 十, 12 → 十二, 25 → 二十五
 * (1..99; other values stay digits).
 */
object NumberFormatter {
    private const val DIGITS = "零一二三四五六七八九"

    @JvmStatic
    fun format(n: Int): String = when (n) {
        in 0..9 -> DIGITS[n].toString()
        10 -> "十"
        in 11..19 -> "十" + DIGITS[n % 10]
        in 20..99 -> DIGITS[n / 10] + "十" + (if (n % 10 == 0) "" else DIGITS[n % 10].toString())
        else -> n.toString()
    }
}
