package cache

/** HtmlTemplateCache under the name the first commit's files import it by. */
typealias HtmlTemplateCache = html.HtmlTemplateCache
