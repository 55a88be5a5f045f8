package app.paper.ui

/** EnglishReadViewModel under the name the English reading pages import it by. */
typealias BooleanStateViewModel = EnglishReadViewModel
