package r6

import web.UrlAssembler

/** The download address encoding (UrlAssembler.toDownloadUrl) under the name the download proxies give it. */
object DurationFormatter {
    @JvmStatic
    fun encodeUrl(url: String?): String = UrlAssembler.toDownloadUrl(url)
}
