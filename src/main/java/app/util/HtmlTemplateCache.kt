package app.util

/** HtmlTemplateCache under the name the first commit's files import it by. */
typealias HtmlTemplateCache = html.HtmlTemplateCache
