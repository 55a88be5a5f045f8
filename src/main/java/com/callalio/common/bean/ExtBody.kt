package com.callalio.common.bean

/**
 * No field can be null; defaults are 0, empty strings and false.
 */
data class ExtBody(
    val categoryId: Int = 0,
    val categoryName: String = "",
    val isSelectType: Boolean = false,
    val title: String = ""
) {
    /**
     * The fields under the names the question lists' basket taps pass (each argument named; the
     * order differs from the primary constructor's so their signatures differ).
     */
    constructor(title: String, code: Int, name: String, choice: Boolean) : this(code, name, choice, title)
}
