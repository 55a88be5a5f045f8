package net

import java.net.URLEncoder

/**
 * Download links can carry Chinese file names: those characters (and spaces) are percent-encoded
 * as UTF-8, the rest of the link is kept as it is.
 */
object UrlUtils {
    @JvmStatic
    fun encodeUrl(url: String): String {
        val sb = StringBuilder()
        var i = 0
        while (i < url.length) {
            val cp = url.codePointAt(i)
            val n = Character.charCount(cp)
            if (cp > 0x7F || cp == ' '.code) {
                sb.append(URLEncoder.encode(url.substring(i, i + n), "UTF-8").replace("+", "%20"))
            } else {
                sb.append(url[i])
            }
            i += n
        }
        return sb.toString()
    }
}
