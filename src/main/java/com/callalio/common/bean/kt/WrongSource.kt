/*
 * Names where a wrong question came from, each carrying its string code.
 */
package com.callalio.common.bean.kt

enum class WrongSource(val source: String) {
    HOMEWORK("0"),
    CAMERA("1")
}
