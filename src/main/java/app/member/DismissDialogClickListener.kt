package app.member

/** DismissClickListener (closes a BottomDialog on click) under the name the dialogs' binders import it by. */
typealias DismissDialogClickListener = app.ui.click.DismissClickListener
