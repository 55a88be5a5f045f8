package com.callalio.common.util

/** The native helper's string decryption under the name the member screens call. */
object BaseUtil {
    fun decrypt(src: String): String = com.callalio.util.BaseUtil.strDecrypt(src)
}
