package app.ui.click

/** MessageDialogBuilder's two-button binder under the name the screens import it by. */
typealias DefaultTwoButtonMessageBinder = MessageDialogBuilder.DefaultTwoButtonMessageBinder
