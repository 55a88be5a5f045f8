package listener

/** The question rows' child-click handler under the name EliteDetailActivity imports it by. */
typealias QuesItemChildClickListener = app.ui.click.ItemChildClickHandler
