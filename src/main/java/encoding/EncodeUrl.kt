package encoding

/** The download address of [url] (web.UrlAssembler.toDownloadUrl), as the paper download's listener names it. */
fun encodeUrl(url: String?): String = web.UrlAssembler.toDownloadUrl(url)
