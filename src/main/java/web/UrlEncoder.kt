package web

/** The download address as it is requested (UrlAssembler.toDownloadUrl). */
object UrlEncoder {
    @JvmStatic
    fun encodeUrl(url: String?): String = UrlAssembler.toDownloadUrl(url)
}
