package template

/** HtmlTemplateCache under the name its callers import. */
typealias HtmlTemplateCache = html.HtmlTemplateCache
