package common

/** The question rows' click dispatcher under the name PaperDetailFragment imports it by. */
typealias QuesItemClickListener = app.ui.click.ClickDispatcher
