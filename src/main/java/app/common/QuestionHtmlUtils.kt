package app.common

import html.HtmlTemplateCache

/** The question template's filling (HtmlTemplateCache.buildHtml) under the name the question web view calls it by. */
object QuestionHtmlUtils {
    @JvmStatic
    fun fillTemplate(quesNo: String, body: String): String = HtmlTemplateCache.buildHtml(quesNo, body)
}
