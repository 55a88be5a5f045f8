package url

/** net.UrlUtils under the name the paper analysis export imports. */
object UrlUtils {
    @JvmStatic
    fun encodeUrl(url: String): String = net.UrlUtils.encodeUrl(url)
}
