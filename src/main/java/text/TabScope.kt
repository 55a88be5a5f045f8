package text

/** The scope of a tab's content (material's Tab lays it out in a column), as TabContent takes it. */
typealias TabScope = androidx.compose.foundation.layout.ColumnScope
