package html

import app.util8.PrefsHelper

/**
 * The question HTML template ("HTML_TEMPLATE" in prefs, with {QUES_NO} and {QUES_BODY} slots), kept
 * in memory after the first read.
 */
object HtmlTemplateCache {
    @JvmStatic
    var htmlTemplate: String? = null

    /** htmlTemplate under the name the question view, the question rows the question list and the basket list's question adapter read and fill. */
    var template: String?
        get() = htmlTemplate
        set(value) { htmlTemplate = value }

    /** Fills the template with a question number and body; with no (or a blank) template the body is returned. */
    @JvmStatic
    fun buildHtml(quesNo: String, body: String): String {
        var template = htmlTemplate
        if (template.isNullOrBlank()) {
            template = PrefsHelper.getString("HTML_TEMPLATE")
            htmlTemplate = template
        }
        return if (template.isNullOrBlank()) body else template.replace("{QUES_NO}", quesNo).replace("{QUES_BODY}", body)
    }

    @JvmStatic
    fun wrap(quesNo: String, body: String): String = buildHtml(quesNo, body)
}
