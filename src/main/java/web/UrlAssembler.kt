package web

import java.net.URLEncoder

/** Builds the H5 analysis page address and makes file addresses safe to download. */
object UrlAssembler {
    private const val H5_BASE = "https://app.example/app-h5/html/"

    /** type is "PAPER" or "USER_BANK". */
    @JvmStatic
    fun assemblingUrl(userId: Int, type: String, paperId: String, subjectId: Int, levelId: Int, token: String?): String =
        "${H5_BASE}paper-analysis.html?userId=$userId&type=$type&paperId=$paperId&subjectId=$subjectId" +
            "&levelId=$levelId&authToken=${token ?: ""}"

    /** Percent-encodes the characters of the address that are not plain ASCII (e.g. Chinese file names). */
    @JvmStatic
    fun toDownloadUrl(url: String?): String {
        if (url == null) return ""
        val sb = StringBuilder()
        for (ch in url) {
            if (ch.code in 0x21..0x7e) sb.append(ch) else sb.append(URLEncoder.encode(ch.toString(), "UTF-8").replace("+", "%20"))
        }
        return sb.toString()
    }
}
