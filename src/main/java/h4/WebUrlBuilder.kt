package h4

import web.UrlAssembler

/** Builds a web page's address for a user's paper or archive; the app's UrlAssembler does the work. */
object WebUrlBuilder {
    @JvmStatic
    fun buildUrl(userId: Int, type: String, id: String, subjectId: Int, levelId: Int, token: String?): String =
        UrlAssembler.assemblingUrl(userId, type, id, subjectId, levelId, token)
}
