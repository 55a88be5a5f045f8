package com.callalio.main.dialog

import com.callalio.common.view.ZujuanWebView

/** A question body shown in the page template, as this dialog's stem view is loaded. */
internal fun ZujuanWebView.loadBody(body: String?) = loadFormattedHtml(body ?: "")
