package numbers

/** Digit, unit and section characters for writing a number in Chinese (e.g. 10005 → 一万零五). */
object ChineseNumberHelper {
    val digits = arrayOf("零", "一", "二", "三", "四", "五", "六", "七", "八", "九")
    val units = arrayOf("", "十", "百", "千")
    val sectionUnits = arrayOf("", "万", "亿", "万亿")
}
