package share

/** The share sheet helper (app.ui.click's ShareHelper) under the name ActivityClickListener imports. */
typealias ShareHelper = app.ui.click.ShareHelper
