package ui

/** Compose's Modifier under the second scrambled name the compiled labels take it by. */
typealias UiModifier = app.builder.Modifier
