package app.cache

/** HtmlTemplateCache under the name its callers import it by. */
typealias HtmlTemplateCache = html.HtmlTemplateCache
