/*
 * One-button message binder; it sets no title and never turns on centering.
 */
package app.ui.click

class DefaultOneButtonMessageBinder(
    message: String,
    btnText: String,
    callback: (() -> Unit)?
) : OneButtonMessageBinder(message, btnText, callback)
