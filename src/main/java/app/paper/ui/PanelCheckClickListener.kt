package app.paper.ui

/** PanelClickListener2 under the name the preview filter panel's check taps construct it by. */
typealias PanelCheckClickListener = PanelClickListener2
